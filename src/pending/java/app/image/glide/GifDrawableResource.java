package app.image.glide;

import drawable.DrawableResource;

public class GifDrawableResource extends DrawableResource {
    public GifDrawableResource(GifDrawableWrapper gifDrawable) {
        super(gifDrawable);
    }

    /**
     * Prepares the first frame's bitmap for drawing before it is first shown.
     */
    @Override
    public void initialize() {
        ((GifDrawableWrapper) this.drawable).getFirstFrame().prepareToDraw();
    }

    @Override
    public int getSize() {
        return ((GifDrawableWrapper) this.drawable).getSize();
    }

    /**
     * The drawable is stopped before it is recycled.
     */
    @Override
    public void recycle() {
        ((GifDrawableWrapper) this.drawable).stop();
        ((GifDrawableWrapper) this.drawable).recycle();
    }

    @Override
    public Class getResourceClass() {
        return GifDrawableWrapper.class;
    }
}
