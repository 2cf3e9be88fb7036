package com.fenvedex.code.birth.frame.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class MyUtilities
{

	public static final int BRIGHTNESS		= 1;
	public static final int CONTRAST		= 2;
	public static final int SATURATION		= 3;
	public static final int TONE 			= 4;

	/**
	 * Static and shared by every instance; saveBitmap, incrementedFileName and getFileList all
	 * read it.
	 */
	public static String		dirPath	= Environment.getExternalStorageDirectory() + "/CameraTemp/";
	private Context				ctx;
	public static String		log		= "Smooth Camera";
	File 						filesList[] = null;
	private ArrayList<String> 	imageList = new ArrayList<String>();

	public MyUtilities()
	{

	}

	public MyUtilities(Context ctx)
	{
		this.ctx = ctx;
	}

	public String getFormat(String filePath)
	{
		String format = null;
		// Keeps the last dot-separated token. "a.b.JPG" gives "JPG" in its original case, while
		// the checks below ignore case.
		StringTokenizer st = new StringTokenizer(filePath, ".");
		while (st.hasMoreElements())
		{
			format = (String) st.nextElement();

		}
		if (format.equalsIgnoreCase("mp4"))
		{
			return format;
		} else if (format.equalsIgnoreCase("3gp"))
		{
			return format;
		} else if (format.equalsIgnoreCase("mp3"))
		{
			return format;
		} else if (format.equalsIgnoreCase("png"))
		{
			return format;
		} else if (format.equalsIgnoreCase("jpeg"))
		{
			return format;
		} else if (format.equalsIgnoreCase("jpg"))
		{
			return format;
		} else
			return "N/A";
	}

	public String getFileName(String pathoffile)
	{
		String name = null;
		// Takes the last path segment, then the text before its first dot. "/sd/clip.v1.mp4" gives
		// "clip".
		StringTokenizer st = new StringTokenizer(pathoffile, "/");
		while (st.hasMoreElements())
		{
			name = (String) st.nextElement();
		}
		System.out.println(name);
		st = new StringTokenizer(name, ".");
		name = st.nextToken();
		System.out.println(name);
		return name;
	}

	/**
	 * The function makes the storage path of image or audio or video
	 */
	public void makeAppDirectory(Context ctx, String MakeFolderName)
	{
		File FilePath = new File(MakeFolderName);
		if (!FilePath.exists())
		{
			FilePath.mkdir();
			Toast.makeText(ctx, FilePath.toString() + "deleted",
					Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * The function recursively deletes all file inside the Assigned path
	 */
	public void DeleteRecursive(File fileOrDirectory)
	{
		// Children go first because a directory must be empty before it can be deleted.
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		fileOrDirectory.delete();

	}
	/**
	 * The function verifies whether the file already exists and, if so,
	 * returns the file name with the system time appended
	 */
	public String isFileAlreadyExist(String makepathfile, String rootDir,
			String format)
	{
		int timeofday = (int) System.currentTimeMillis();

		// The existence check uses rootDir + name + format, but the returned name has neither
		// prefix nor extension.
		File checkfileexistance = new File(rootDir + makepathfile
				+ format);
		if (checkfileexistance.exists())
		{
			Log.d("VCUT", "file exists");
			makepathfile = makepathfile + "-2" + String.valueOf(timeofday);
		} else
		{
			Log.d("VCUT", "file not exist");

		}

		return makepathfile;
	}

	/**
	 * The following method saves the bitmap object into dirPath
	 * @param saveBitmap : bitmap that can be saved to storage
	 * @param filePath : name of the file to store the bitmap in
	 * @param format : "jpeg" or "png"
	 */
	@SuppressLint("NewApi")
	public String saveBitmap(Bitmap saveBitmap, String filePath, String format)
	{
		String path = null;
		// The returned path is set only after flush and close succeed. Any exception is
		// logged, the stream is closed, and null is returned.
		try (FileOutputStream fOut = new FileOutputStream(dirPath+filePath+"."+format))
		{
	        if(format.equalsIgnoreCase("jpeg")){
	        	saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
	        }else if(format.equalsIgnoreCase("png")){
	        	saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
	        }

	        fOut.flush();
	        fOut.close();
	        path = dirPath+filePath+"."+format;
		}
		catch (Exception e)
		{
			Log.e(log,e.toString());
		}
		return  path;
	}


	/**
	 * File is saved with incremented name everytime editing is done
	 */

	public String incrementedFileName()
	{
		File for_naming = null;
		if (dirPath != null)
		{
			for_naming = new File(dirPath);
		}
		// Counts every entry, directories included. With 4 entries the name is "5", or the next
		// number that no saved JPEG or PNG has, as when an earlier save was deleted.
		int fc = for_naming.list().length;
		String imageName = String.valueOf(++fc);
		while (new File(dirPath + imageName + ".jpeg").exists()
				|| new File(dirPath + imageName + ".png").exists()) {
			imageName = String.valueOf(++fc);
		}
		return imageName;
	}

	/**
	 * Method check whether network is available for fetching the content or not
	 * returns  true if network available otherwise false
	 */

	public boolean isNetworkAvailable(Context ctx)
	{

		ConnectivityManager connectivity = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null)
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
			{
				for (int i = 0; i < info.length; i++)
				{
					// Returns true on the first network of any type that reports CONNECTED.
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;

					}
				}
			}

		}
		return false;
	}

	@SuppressLint("NewApi")
	public void getFileList(Context ctx)
	{
		//Open the directory
		filesList =null;
		// The list is cleared before listing, so a missing directory leaves it empty instead of
		// holding entries from a previous call.
		imageList.clear();

		filesList = new File(dirPath).listFiles();

		Log.i(log,"imageList");
		if (filesList == null)
			return;
		try
		{

			for(File file : filesList)
			{
				if ( file.isDirectory() )
	            {
					// Ignore Directories
	            }
				else{
					imageList.add(file.getName());
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			Log.e(log,"[Exception in FileUtil class]  ::"+e.toString());
		}
		catch (SecurityException e)
		{
			Log.e(log,"[Exception in FileUtil class]  ::"+e.toString());
		}
		catch (IllegalStateException e)
		{
			Log.e(log,"[Exception in FileUtil class]  ::"+e.toString());
		}

	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * Returns the live list, which the next getFileList call clears and refills.
	 */
	public ArrayList<String> getImageList() {
		return imageList;
	}


}
