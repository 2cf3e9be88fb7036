package com.fenvedex.code.birth.frame.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil
{

	private static final boolean ENABLE_LOG = false;
	private static final String TAG = FileUtil.class.getSimpleName();

	private static final String PREFIX_VID = "VID_";
	private static final String ExtMp4 = ".mp4";

	private static final String PREFIX_IMG = "IMG_";
	private static final String ExtJPEG = ".jpg";

	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;

	/**
	 * Create a file Uri for saving an image or video
	 */
	public static Uri getOutputMediaFileUri(int type, String outputfilename)
	{
		return Uri.fromFile(getOutputMediaFile(type,outputfilename));
	}

	/**
	 * Create a File for saving an image or video
	 */
	public static File getOutputMediaFile(int type, String outputfilename)
	{
		File mediaFile = null;
		// A null name falls back to "SmoothCamera", so files then go into that folder under the
		// external storage root.
		if (outputfilename == null)
			outputfilename = "SmoothCamera";
		// To be safe, you should check that the SDCard is mounted
		// using Environment.getExternalStorageState() before doing this.
		File mediaStorageDir = getOutputFolderName(outputfilename);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists())
			if (!mediaStorageDir.mkdirs())
			{
				// Callers get null both when the folder cannot be created and when the type is
				// neither image nor video.
				return null;
			}
		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

		if (type == MEDIA_TYPE_IMAGE)
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + PREFIX_IMG + timeStamp + ExtJPEG);
		else if (type == MEDIA_TYPE_VIDEO)
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + PREFIX_VID + timeStamp + ExtMp4);
		else
			return null;
		// Only the path is built; the file itself is not created here.
		return mediaFile;
	}

	/**
	 * Returns the folder with the given name inside the external storage directory
	 * @param outputfilename
	 * @return mediaStorageDir
	 */
	public static File getOutputFolderName(String outputfilename)
	{
		File mediaStorageDir;
		mediaStorageDir = Environment.getExternalStorageDirectory();
		mediaStorageDir = new File(mediaStorageDir, outputfilename);
		return mediaStorageDir;
	}

	/**
	 * nested class to filter jpeg files from the storage directory
	 */
	public static class JpegFileFilter implements FilenameFilter
	{
		@Override
		public boolean accept(File dir, String name)
		{
			// The match is case-sensitive and accepts only ".jpg". ".JPG" or ".jpeg" files are
			// skipped, while IMG_ files from this class always end in ".jpg".
			return (name.endsWith(".jpg"));
		}
	}
}
