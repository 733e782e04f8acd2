/*
 * Once the MediaPlayer is prepared, resizes the texture view to the video's width and height,
 * animates it to full opacity and starts playback; starting only here keeps start from running
 * before preparation completes.
 */
package app.auth;

import android.media.MediaPlayer;
import android.view.TextureView;

import com.soltator.activities.VideoPlayActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
  public final TextureView textureView;
  public final MediaPlayer player;

  @Override
  public final void onPrepared(MediaPlayer m) {
    TextureView textureView = this.textureView;
    MediaPlayer player = this.player;
    VideoPlayActivity.adjustTextureSize(textureView, m.getVideoWidth(), m.getVideoHeight(), true);
    textureView.animate().alpha(1).start();
    player.start();
  }

  public VideoPreparedListener(TextureView textureView, MediaPlayer player) {
    this.textureView = textureView;
    this.player = player;
  }
}
