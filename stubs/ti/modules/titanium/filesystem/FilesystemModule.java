// Stand-in for the Titanium Mobile runtime, which no registry serves: Ti.Filesystem, which lists folders:
// an app:// path those of the APK's assets under Resources/, any other path those of the file system.
package ti.modules.titanium.filesystem;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;

public class FilesystemModule extends TiModule
{
	private static final String RESOURCES = "app://";

	public FilesystemModule(TiContext context)
	{
		super(context, "Filesystem", FilesystemModule.class, "getFile");
		defineProperty("separator", "/", READONLY);
		defineProperty("resourcesDirectory", RESOURCES, READONLY);
	}

	/**
	 * Only one path argument is taken here, and any further ones are ignored, while Titanium's
	 * getFile joins all its arguments into one path.
	 */
	public FileProxy getFile(String path)
	{
		return new FileProxy(getTiContext(), path);
	}

	public static class FileProxy extends TiProxy
	{
		private final String path;

		FileProxy(TiContext context, String path)
		{
			super(context, FileProxy.class, "getDirectoryListing");
			this.path = path;
		}

		// The names directly inside the folder, or null where there is no such folder.
		public Object getDirectoryListing() throws IOException
		{
			boolean resource = path.startsWith(RESOURCES);
			String[] names = resource
				? getTiContext().getActivity().getAssets().list("Resources/" + path.substring(RESOURCES.length()).replaceAll("^/+|/+$", ""))
				: new File(path).list();
			// the assets list nothing for a missing folder; on Robolectric they list the nested paths as well
			if (names == null || resource && names.length == 0) {
				return null;
			}
			return getTiContext().newArray(Arrays.stream(names).filter(name -> !name.contains("/")).sorted().toArray());
		}
	}
}
