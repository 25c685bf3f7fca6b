package in.velnodex.bangaloretrafficviolations;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
