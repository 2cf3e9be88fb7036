/*
 * Lists the files found by the shared MyUtilities under a text header and opens a tapped file in
 * whichever installed app handles its MIME type. onCreate has MyUtilities fill its file list
 * before initializeList reads it, and an empty list closes the activity. The chosen file's URI
 * string is also kept in the static mImagePath.
 */
package com.fenvedex.code.birth.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvedex.code.birth.frame.util.CustomListAdapter;
import com.fenvedex.code.birth.frame.util.MyUtilities;

public class ViewActivity extends Activity {

/**
 * Overwritten on each file tap with the URI string of the chosen file.
 */
public static String mImagePath; 

    private MyUtilities mUtilities;
	private ListView mImageList;


	
 @SuppressLint("NewApi")
public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.mainlist);
  
  // Reuses the instance that LauncherActivity holds, so LauncherActivity must have set it first.
  mUtilities=LauncherActivity.mUtilities;
  
  // Must run before initializeList, which reads the list this call fills.
  mUtilities.getFileList(this);
  
  mImageList = (ListView) findViewById(R.id.imageList);
  
  TextView header = new TextView(this);
  header.setTextColor(Color.WHITE);
  header.setTextSize(25);
  header.setText("Image Files");
  mImageList.addHeaderView(header);
  mImageList.setDividerHeight(7);

  initializeList();
  

 }
 
  private void initializeList()
  {
    if (mUtilities.getImageList().isEmpty())
    {
      Toast.makeText(getApplicationContext(), "There are no file on " +
        "in this folder", Toast.LENGTH_SHORT).show();
      
      // With nothing to show, the activity closes after the toast.
      finish();
    }
    else
    {
      Log.i(MyUtilities.log, "initializeList");
      mImageList.setAdapter(new CustomListAdapter(
        getApplication(), mUtilities.getImageList()));
      mImageList.setOnItemClickListener(new FileSelectionListener());
    }
  }
  
  private class FileSelectionListener implements 
    AdapterView.OnItemClickListener 
  {
    public void onItemClick(AdapterView<?> listView, View clickedView, int i, 
      long id) 
    {
    	// Position 0 is the header view, not a file
    	if (i < 1) {
    		return;
    	}
    	mImagePath  = "file://" + MyUtilities.dirPath + mUtilities.getImageList().get(i-1);
    	 Uri uri = Uri.parse(mImagePath);
         Log.i("VCUT", "uri="+uri);
         /**
          * Fetch its extension
          */
         String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
         Log.i("VCUT", "fileExtension="+extension);
         /**
          * Determine the mime type
          */
         String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
         Log.i("VCUT", "mime="+mime);
         /**
          * Open the file in a matching viewer
          */
         
         Intent intent = new Intent(Intent.ACTION_VIEW);
         // mime is null when the extension is unknown; a toast tells when no app handles the
         // intent.
         intent.setDataAndType(uri, mime);
         
         try {
           startActivity(intent);
         } catch (ActivityNotFoundException e) {
           Toast.makeText(getApplicationContext(), "No app can open this file", Toast.LENGTH_SHORT).show();
         }
    }
  }
}
