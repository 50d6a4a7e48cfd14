package ka0;

import com.meicam.sdk.NvsCustomVideoFx;

/**
 * The custom filter's own renderer, run after the picture-in-picture pass: it draws nothing more,
 * so the frame goes on with the texture that pass left in it.
 */
public class PlayControlCallback implements NvsCustomVideoFx.Renderer {

    @Override
    public void onInit() {
    }

    @Override
    public void onCleanup() {
    }

    @Override
    public void onPreloadResources() {
    }

    @Override
    public void onRender(NvsCustomVideoFx.RenderContext renderContext) {
    }
}
