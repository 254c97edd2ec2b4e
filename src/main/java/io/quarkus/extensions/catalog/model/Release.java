package io.quarkus.extensions.catalog.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import javax.annotation.Nullable;

@JsonDeserialize(builder = ReleaseBuilder.class)
public interface Release {
  String getVersion();

  @Nullable String getQuarkusCore();

  /**
   * @return The repository URL used when none is set: the empty string, meaning no repository
   */
  default String getRepositoryURL() {
    return "";
  }
}
