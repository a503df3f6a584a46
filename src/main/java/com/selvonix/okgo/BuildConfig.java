package com.selvonix.okgo;

import com.android.tools.ir.runtime.IncrementalChange;
import com.android.tools.ir.runtime.InstantReloadException;

public final class BuildConfig {
  public static transient volatile IncrementalChange $change;
  public static final String APPLICATION_ID = "com.selvonix.okgo";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final long serialVersionUID = 5460797674226110544L;
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public BuildConfig() {
    initSelf();
  }

  BuildConfig(Object[] args, InstantReloadException instantReloadException) {
    initWithArgs(args, instantReloadException);
  }

  // Routes Instant Run calls to the Object methods of this instance.
  public static Object access$super(BuildConfig config, String methodName, Object... args) {
    try {
      switch (methodName.hashCode()) {
        case -2128160755:
          return config.super$toString();
        case -1554832987:
          config.super$finalize();
          return null;
        case -1021472056:
          config.super$wait(((Number) args[0]).longValue());
          return null;
        case 201261558:
          return config.super$getClass();
        case 1403628309:
          return new Integer(config.super$hashCode());
        case 1814730534:
          return new Boolean(config.super$equals(args[0]));
        case 2025021518:
          return config.super$clone();
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodName, Integer.valueOf(methodName.hashCode()), "com/selvonix/okgo/BuildConfig"));
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private void initSelf() {
    IncrementalChange change = $change;
    if(change!=null) {
      Object[] initArgs = (Object[]) change._access$dispatch("init$args.([Lcom/selvonix/okgo/BuildConfig;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, new Object[] {} });
      Object[] that = (Object[])initArgs[0];
      this.initWithArgs(initArgs, null);
      that[0] = this;
      change._access$dispatch("init$body.(Lcom/selvonix/okgo/BuildConfig;[Ljava/lang/Object;)V", that);
    }
  }

  private void initWithArgs(Object[] args, InstantReloadException instantReloadException) {
      String methodName = (String) args[1];
      switch (methodName.hashCode()) {
          case 281424514:
              initSelf(); break;
          case -1968665286:
              // Empty constructor, do nothing.
              break;
          default:
              throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodName, Integer.valueOf(methodName.hashCode()), "com/selvonix/okgo/BuildConfig"));
      }
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private String super$toString() {
    return super.toString();
  }

  private void super$finalize() throws Throwable {
    super.finalize();
  }

  private void super$wait(long timeout) throws InterruptedException {
    super.wait(timeout);
  }

  private Class super$getClass() {
    return super.getClass();
  }

  private int super$hashCode() {
    return super.hashCode();
  }

  private boolean super$equals(Object other) {
    return super.equals(other);
  }

  private Object super$clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
