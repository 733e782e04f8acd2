/*
 * Shows a video's thumbnail, then plays the video looping on a texture view. The video path comes
 * from VideoCache, a frame from it is set on the image view, and playback is set up only once the
 * texture's surface exists. VideoPreparedListener then starts the player when preparation ends.
 * Exceptions from thumbnail or player setup are caught and ignored, so a failure leaves the view
 * without playback and reports no error.
 */
package app.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import app.video.VideoCache;

public class VideoThumbnailLoader {
    public static void loadThumbnailAndPlay(final MediaPlayer mediaPlayer, final Context context, final String url, final TextureView textureView, final ImageView imageView) {
        try{
            final String cachedPath = VideoCache.getInstance(context).getCachedUrl(url);
            // If no frame can be extracted the bitmap is null, and the image view keeps its
            // current image.
            final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(cachedPath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            textureView.setVisibility(View.VISIBLE);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                private Surface playerSurface;

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    try {
                        // reset returns the player to its idle state, so setDataSource is allowed
                        // even if the player played another video earlier.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(context, Uri.parse(cachedPath));
                        // The Surface wrapper is kept so it can be released when the texture is
                        // destroyed.
                        playerSurface = new Surface(surface);
                        mediaPlayer.setSurface(playerSurface);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new VideoPreparedListener(textureView, mediaPlayer));
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    if (playerSurface != null) {
                        playerSurface.release();
                        playerSurface = null;
                    }
                    // Returning true lets TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }catch (Exception e){

        }

    }
}
