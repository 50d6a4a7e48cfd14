/*
 * Test screen that moves the output of the app's current media player between two
 * TextureRenderViews. Each button fetches the player through getPlayer and sets the surface opened
 * from its own view's surface holder. Button one clears the display first, while button two sets
 * the surface directly. Taps do nothing when no matching player exists.
 */
package com.vv51.mvbox.newfind.find;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.player.TextureRenderView;
import com.vv51.mvbox.media.player.MediaPlayerController;

public class TestActivity extends BaseFragmentActivity {

    private Button button1,button2;
    private TextureRenderView textureView1,textureView2;

    private void initView() {
        button1 = (Button) findViewById(R.id.one);
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MediaPlayerController player = getPlayer();
                if (player == null) {
                    return;
                }
                // Clears any SurfaceHolder display before the new surface is set.
                player.getMediaPlayer().setDisplay(null);
                player.getMediaPlayer().setSurface(textureView1.getSurfaceHolder().openSurface());
            }
        });
        button2 = (Button) findViewById(R.id.two);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerController player = getPlayer();
                if (player == null) {
                    return;
                }
                player.getMediaPlayer().setSurface(textureView2.getSurfaceHolder().openSurface());
            }
        });
        // Looked up after the listeners are set, which is fine because the views are first read
        // only when a button is tapped.
        textureView1 = (TextureRenderView) findViewById(R.id.tv_one);
        textureView2 = (TextureRenderView) findViewById(R.id.tv_two);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);

        initView();
    }

    public MediaPlayerController getPlayer() {
        // Returns null when the service is missing, has no player, or its player is not a
        // MediaPlayerController.
        IMusicScheudler scheudler = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IMusicScheudler.class);
        if(scheudler == null || scheudler.getPlayer() == null){
            return null;
        }
        if(scheudler.getPlayer() instanceof MediaPlayerController){
            return (MediaPlayerController) scheudler.getPlayer();
        }
        return null;
    }

    @Override
    public String pageName() {
        return null;
    }
}
