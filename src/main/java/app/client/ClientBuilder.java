package app.client;

import app.task.Task;

public interface ClientBuilder {
   /**
    * The outcome is delivered through the returned Task.
    */
   Task build(FeatureList featureList);
}
