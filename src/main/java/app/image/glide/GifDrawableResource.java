/*
 * Wraps a GifDrawable as a Glide resource so the cache can warm it up, measure its size and free
 * it.
 */
package app.image.glide;

import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableResource extends DrawableResource {
    public GifDrawableResource(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public void initialize() {
        ((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
    }

    @Override
    public int getSize() {
        return ((GifDrawable) this.drawable).getSize();
    }

    @Override
    public void recycle() {
        ((GifDrawable) this.drawable).stop();
        ((GifDrawable) this.drawable).recycle();
    }

    @Override
    public Class getResourceClass() {
        return GifDrawable.class;
    }
}
