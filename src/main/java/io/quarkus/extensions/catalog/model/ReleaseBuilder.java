/*
 * Builds immutable Release values, either field by field or copied from an existing Release
 * through from, with the Jackson property names mapping JSON keys onto the setters. A bit mask
 * tracks required attributes still unset: version clears its bit, and build refuses to construct
 * while any bit remains, naming the missing attributes. The nested implementation copies the
 * builder's fields once, falling back to the interface's default repository URL when none was set.
 */
package io.quarkus.extensions.catalog.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public final class ReleaseBuilder {
  private static final long INIT_BIT_VERSION = 0x1L;
  /**
   * Starts with the version bit set; version is the only attribute tracked as required.
   */
  private long initBits = INIT_BIT_VERSION;

  private String version;
  private String quarkusCore;
  private String repositoryURL;

  public ReleaseBuilder() {
  }

  public final ReleaseBuilder from(Release instance) {
    Objects.requireNonNull(instance, "instance");
    version(instance.getVersion());
    // A null quarkusCore in the source is skipped, so it does not overwrite a value set earlier on
    // this builder.
    @Nullable String quarkusCoreValue = instance.getQuarkusCore();
    if (quarkusCoreValue != null) {
      quarkusCore(quarkusCoreValue);
    }
    repositoryURL(instance.getRepositoryURL());
    return this;
  }

  @JsonProperty("version")
  public final ReleaseBuilder version(String version) {
    this.version = Objects.requireNonNull(version, "version");
    // Clearing the bit marks version as supplied; setting it again leaves the mask at zero.
    initBits &= ~INIT_BIT_VERSION;
    return this;
  }

  @JsonProperty("quarkus-core")
  public final ReleaseBuilder quarkusCore(@Nullable String quarkusCore) {
    this.quarkusCore = quarkusCore;
    return this;
  }

  @JsonProperty("repository-url")
  public final ReleaseBuilder repositoryURL(String repositoryURL) {
    // Rejects null but is not tracked as required; if never called, the built value takes the
    // interface's default.
    this.repositoryURL = Objects.requireNonNull(repositoryURL, "repositoryURL");
    return this;
  }

  public Release build() {
    // With version unset, initBits is 1 and the message ends with [version].
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new ImmutableRelease(this);
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_VERSION) != 0) attributes.add("version");
    return "Cannot build Release, some of required attributes are not set " + attributes;
  }

  private static final class ImmutableRelease
      implements Release {
    private final String version;
    private final @Nullable String quarkusCore;
    private final String repositoryURL;

    private ImmutableRelease(ReleaseBuilder builder) {
      this.version = builder.version;
      this.quarkusCore = builder.quarkusCore;
      // Throws if no URL was set and the interface default returns null.
      this.repositoryURL = builder.repositoryURL != null
          ? builder.repositoryURL
          : Objects.requireNonNull(Release.super.getRepositoryURL(), "repositoryURL");
    }

    /**
     * @return The value of the {@code version} attribute
     */
    @JsonProperty("version")
    @Override
    public String getVersion() {
      return version;
    }

    /**
     * @return The value of the {@code quarkusCore} attribute
     */
    @JsonProperty("quarkus-core")
    @Override
    public @Nullable String getQuarkusCore() {
      return quarkusCore;
    }

    /**
     * @return The value of the {@code repositoryURL} attribute
     */
    @JsonProperty("repository-url")
    @Override
    public String getRepositoryURL() {
      return repositoryURL;
    }

    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ImmutableRelease
          && equalTo((ImmutableRelease) another);
    }

    private boolean equalTo(ImmutableRelease another) {
      // Equality ignores repositoryURL, so releases differing only in URL compare equal.
      return version.equals(another.version)
          && Objects.equals(quarkusCore, another.quarkusCore);
    }

    @Override
    public int hashCode() {
      int h = 5381;
      // Each step computes h = 33 * h + hash, starting from 5381.
      h += (h << 5) + version.hashCode();
      h += (h << 5) + Objects.hashCode(quarkusCore);
      return h;
    }

    @Override
    public String toString() {
      return "Release{"
          + "version=" + version
          + ", quarkusCore=" + quarkusCore
          + "}";
    }
  }
}
