/*
 * An immutable set of six boolean switches, built through Builder. The Builder starts with enabled
 * off and the other five switches on, and chained calls change single switches. build copies the
 * Builder's current values through its static getters, so later changes to the Builder do not
 * alter options already built.
 */
package app.ads.core;

/**
 * 一组开关配置，通过 {@link Builder} 构建。
 *
 */
public final class ReportOptions {

  /**
   * False unless the Builder was given setEnabled(true).
   */
  private final boolean enabled;
  private final boolean followRedirects;
  private final boolean useCookies;
  private final boolean validateCerts;
  private final boolean keepAlive;
  private final boolean compress;

  /**
   * Only reachable through Builder.build, and reads each value with the Builder's static getters.
   */
  private ReportOptions(final Builder b) {
    this.enabled = Builder.getEnabled(b);
    this.followRedirects = Builder.getFollowRedirects(b);
    this.useCookies = Builder.getUseCookies(b);
    this.validateCerts = Builder.getValidateCerts(b);
    this.keepAlive = Builder.getKeepAlive(b);
    this.compress = Builder.getCompress(b);
  }

  /**
   * 判断是否验证服务器证书。
   *
   * @return true为验证服务器证书，否则false。
   */
  public boolean isValidateCerts() {
    return this.validateCerts;
  }

  /**
   * 判断是否启用重定向。
   *
   * @return true为启用，否则false。
   */
  public boolean isFollowRedirects() {
    return this.followRedirects;
  }

  /**
   * @return true为启用，否则false。
   */
  public boolean isUseCookies() {
    return this.useCookies;
  }

  /**
   * @return true为是，否则false。
   */
  public boolean isEnabled() {
    return this.enabled;
  }

  /**
   * 判断是否启用HTTP Keep-Alive。
   *
   * @return true为启用，否则false。
   */
  public boolean isKeepAlive() {
    return this.keepAlive;
  }

  /**
   * 判断是否启用HTTP压缩。
   *
   * @return 默认为true为启用，否则false。
   */
  public boolean isCompress() {
    return this.compress;
  }

  public static final class Builder {

    /**
     * enabled is the only switch that starts false and the only one that can be set either way;
     * the other five start true and can only be turned off.
     */
    private boolean enabled = false;
    private boolean followRedirects = true;
    private boolean useCookies = true;
    private boolean validateCerts = true;
    private boolean keepAlive = true;
    private boolean compress = true;

    /**
     * Each call makes a new snapshot: build, then disableCookies, then build again gives one
     * ReportOptions with cookies on and one with them off.
     */
    public ReportOptions build() {
      return new ReportOptions(this);
    }

    public Builder disableFollowRedirects() {
      this.followRedirects = false;
      return this;
    }

    public Builder disableCompression() {
      this.compress = false;
      return this;
    }

    /**
     * Returns the same instance, so a chain continues with no change.
     */
    public Builder asBuilder() {
      return this;
    }

    public Builder disableKeepAlive() {
      this.keepAlive = false;
      return this;
    }

    public Builder setEnabled(final boolean value) {
      this.enabled = value;
      return this;
    }

    public Builder disableValidation() {
      this.validateCerts = false;
      return this;
    }

    public Builder disableCookies() {
      this.useCookies = false;
      return this;
    }
    /**
     * These static accessors feed the private ReportOptions constructor, and a null Builder throws
     * NullPointerException.
     */
    public static boolean getCompress(Builder self) {
      return self.compress;
    }
    public static boolean getValidateCerts(Builder self) {
      return self.validateCerts;
    }
    public static boolean getUseCookies(Builder self) {
      return self.useCookies;
    }
    public static boolean  getKeepAlive(Builder self) {
      return self.keepAlive;
    }
    public static  boolean getEnabled(Builder self) {
      return self.enabled;
    }
    public static boolean getFollowRedirects(Builder self) {
      return self.followRedirects;
    }
  }
}
