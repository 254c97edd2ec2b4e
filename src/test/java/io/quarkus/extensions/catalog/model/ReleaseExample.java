package io.quarkus.extensions.catalog.model;

import com.fasterxml.jackson.databind.ObjectMapper;

/** Reads one Release as JSON from standard input and prints it, then prints it written as JSON. */
public class ReleaseExample {
  public static void main(String[] args) throws Exception {
    ObjectMapper mapper = new ObjectMapper();
    Release release = mapper.readValue(System.in, Release.class);
    System.out.println(release + " repositoryURL=" + release.getRepositoryURL());
    System.out.println(mapper.writeValueAsString(release));
  }
}
