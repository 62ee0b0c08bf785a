package com.galvotor.steps;

// One step of the start-up pipeline that MainActivity runs off the main thread
public abstract class Step
{
    /**
     * Any exception propagates to the code running the pipeline.
     */
    public abstract void execute() throws Exception;
}
