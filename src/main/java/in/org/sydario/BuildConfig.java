package in.org.sydario;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
