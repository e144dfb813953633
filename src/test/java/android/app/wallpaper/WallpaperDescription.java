package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API-36 class; on SDK 35 it must exist
 * for the shadow to load.
 */
public class WallpaperDescription {
}
