/*
 * Checks through JUnit 4 how ReleaseBuilder builds Release values: the required version, the
 * nullable quarkusCore, the empty-string repository URL default, copying with from, equality that
 * ignores the URL, and Jackson JSON with hyphenated property names. Each test builds values or
 * parses literal JSON, then asserts on getters, equals, hashCode, toString and error messages.
 */
package io.quarkus.extensions.catalog.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.Test;

public class ReleaseBuilderTest {
  @Test
  public void buildsWithDefaultURLAndRefusesMissingVersion() {
    Release release = new ReleaseBuilder().version("1.0").quarkusCore("3.0").repositoryURL("u").build();
    assertEquals("1.0", release.getVersion());
    assertEquals("3.0", release.getQuarkusCore());
    assertEquals("u", release.getRepositoryURL());

    Release plain = new ReleaseBuilder().version("1.0").build();
    assertNull(plain.getQuarkusCore());
    // An unset repository URL falls back to the interface default, the empty string.
    assertEquals("", plain.getRepositoryURL());

    IllegalStateException e =
        assertThrows(IllegalStateException.class, () -> new ReleaseBuilder().quarkusCore("3.0").build());
    // Only the bracketed list of missing properties at the end of the message is checked.
    assertTrue(e.getMessage().endsWith("[version]"));
  }

  @Test
  public void copiesAndKeepsQuarkusCoreWhenSourceHasNone() {
    Release source = new ReleaseBuilder().version("1.0").quarkusCore("3.0").repositoryURL("u").build();
    Release copy = new ReleaseBuilder().from(source).version("2.0").build();
    assertEquals("2.0", copy.getVersion());
    assertEquals("3.0", copy.getQuarkusCore());
    assertEquals("u", copy.getRepositoryURL());

    Release noCore = new ReleaseBuilder().version("1.0").build();
    // The source's null quarkusCore does not clear the 3.0 set before from, so 3.0 survives.
    assertEquals("3.0", new ReleaseBuilder().quarkusCore("3.0").from(noCore).build().getQuarkusCore());
  }

  @Test
  public void comparesWithoutRepositoryURL() {
    Release a = new ReleaseBuilder().version("1.0").quarkusCore("3.0").repositoryURL("a").build();
    Release b = new ReleaseBuilder().version("1.0").quarkusCore("3.0").repositoryURL("b").build();
    assertEquals(a, b);
    assertEquals(a.hashCode(), b.hashCode());
    // Dropping quarkusCore makes them unequal, so that nullable field takes part in equality.
    assertNotEquals(a, new ReleaseBuilder().version("1.0").repositoryURL("a").build());
    assertEquals("Release{version=1.0, quarkusCore=3.0}", a.toString());
  }

  @Test
  public void readsAndWritesJson() throws Exception {
    ObjectMapper mapper = new ObjectMapper();
    String json = "{\"version\":\"1.0\",\"quarkus-core\":\"3.0\",\"repository-url\":\"u\"}";
    Release release = mapper.readValue(json, Release.class);
    assertEquals("u", release.getRepositoryURL());
    assertEquals("Release{version=1.0, quarkusCore=3.0}", release.toString());
    // Exact string equality pins both the hyphenated names and the field order in the written
    // JSON.
    assertEquals(json, mapper.writeValueAsString(release));

    JsonMappingException e = assertThrows(JsonMappingException.class,
        () -> mapper.readValue("{\"quarkus-core\":\"3.0\"}", Release.class));
    assertTrue(e.getMessage().contains("[version]"));
  }
}
