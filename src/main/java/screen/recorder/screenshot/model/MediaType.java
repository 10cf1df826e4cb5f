package screen.recorder.screenshot.model;

/**
 * Kind of saved media. Anything that isn't VIDEO is previewed as a screenshot.
 */
public enum MediaType {
   VIDEO,
   IMAGE
}
