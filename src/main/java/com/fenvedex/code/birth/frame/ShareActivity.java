/*
 * Shows the image whose file path arrives in the "Key_path" extra and offers share buttons for
 * several apps, plus one that closes the screen. On creation it displays the image, clears the
 * app's working directory and binds each share button to a ShareAppListener carrying a file Uri
 * for that path. Ads load after this setup, and the banner is paused and destroyed along with the
 * activity.
 */
package com.fenvedex.code.birth.frame;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.sharing.ShareAppListener;
import com.android.sharing.ShareOption;
import com.fenvedex.code.app.Banner;
import com.fenvedex.code.app.Interstitial;
import com.fenvedex.code.birth.frame.util.MyUtilities;

import java.io.File;
import java.io.IOException;

public class ShareActivity extends Activity implements View.OnClickListener {
    private ImageView ivShareImage;
	private String mFilePath;
    Banner myBanner;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shareimage);

        initialization();
        adMobAdd();
	}
    public void adMobAdd()
    {
        myBanner = new Banner(this, R.string.addmob_banner_id, R.id.admob_banner_rl);
        new Interstitial(this, R.string.addmob_full_screenadd_id, false);
    }
    @Override
    protected void onPause() {
        super.onPause();
        myBanner.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myBanner.destroy();
    }
    public void initialization()
    {
        ivShareImage = (ImageView) findViewById(R.id.ivShareImage);
        mFilePath = getIntent().getStringExtra("Key_path");

        // The BitmapDrawable constructor decodes the file at once, so the image is already in
        // memory before the directory is cleared below.
        BitmapDrawable d = new BitmapDrawable(getResources(), mFilePath);
        ivShareImage.setImageDrawable(d);
        MyUtilities myUtilities = new MyUtilities(this);
        // Removes everything under MyUtilities.dirPath each time this screen is created.
        myUtilities.DeleteRecursive(new File(MyUtilities.dirPath));


        // Every share button receives the same Uri, built from the path in the extra.
        Uri picture = Uri.fromFile(new File(mFilePath));
        findViewById(R.id.share_on_whatsapp).setOnClickListener(
                new ShareAppListener(this, picture, ShareOption.WhatsApp));
        findViewById(R.id.share_on_twitter).setOnClickListener(
                new ShareAppListener(this, picture, ShareOption.Twitter));
        findViewById(R.id.share_on_instagram).setOnClickListener(
                new ShareAppListener(this, picture, ShareOption.Instagram));
        findViewById(R.id.share_on_others).setOnClickListener(
                new ShareAppListener(this, picture, ShareOption.Others));
        findViewById(R.id.share_restart).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_restart:
                // Finishing returns to whichever activity lies beneath this one in the task.
                finish();
                break;
        }
    }

    public static void deleteFiles(String path) {

        // Does nothing when no file or directory exists at the path.
        File file = new File(path);

        if (file.exists()) {
            Runtime runtime = Runtime.getRuntime();
            // exec starts rm without waiting for it to finish, and an IOException from starting it
            // is ignored, so returning does not mean the files are gone.
            try {
                // pass the path as one argument so spaces cannot split it
                runtime.exec(new String[] {"rm", "-r", path});
            } catch (IOException e) {
            }
        }
    }

}
