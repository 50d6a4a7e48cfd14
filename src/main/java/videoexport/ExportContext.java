/*
 * Compiles an edit project into an output video file on the streaming engine. A caller sets the
 * compile callbacks and, if it wants one, a CompileConfig built by createCompileConfig from the
 * current software-encode flag, then calls compile. compile registers those callbacks on the
 * engine and compiles the timeline from zero to the summed clip durations. stopEngine stops the
 * engine and clears the compiling flag. destroy drops the callbacks and the config, here and on
 * the engine.
 */
package videoexport;

import com.meicam.sdk.NvsStreamingContext;

import clip.ClipInfo;
import java.io.File;

import project.EditProject;

/**
 * Compiles a work's edit project into the video file that is published, on the streaming
 * engine, telling the set callbacks how it went.
 */
public class ExportContext {

    private final NvsStreamingContext streamingContext;
    private boolean compiling;
    /**
     * This field is read only by createCompileConfig, which copies it into a new config; compile
     * reads the config's value instead.
     */
    private boolean softwareEncode;
    private CompileConfig compileConfig;
    private NvsStreamingContext.CompileCallback compileCallback;
    private NvsStreamingContext.CompileCallback2 compileCallback2;
    private NvsStreamingContext.CompileCallback3 compileCallback3;

    /** What a compile is made from: the edit project and the encoder to use. */
    public static class CompileConfig {
        final EditProject project;
        final boolean softwareEncode;

        CompileConfig(EditProject project, boolean softwareEncode) {
            this.project = project;
            this.softwareEncode = softwareEncode;
        }
    }

    public ExportContext(NvsStreamingContext streamingContext) {
        this.streamingContext = streamingContext;
    }

    public void setCompiling(boolean compiling) {
        this.compiling = compiling;
    }

    public void setSoftwareEncode(boolean softwareEncode) {
        this.softwareEncode = softwareEncode;
    }

    public CompileConfig createCompileConfig(EditProject project) {
        return new CompileConfig(project, softwareEncode);
    }

    public void setCompileConfig(CompileConfig compileConfig) {
        this.compileConfig = compileConfig;
    }

    public void setCompileCallback(NvsStreamingContext.CompileCallback compileCallback) {
        this.compileCallback = compileCallback;
    }

    public void setCompileCallback2(NvsStreamingContext.CompileCallback2 compileCallback2) {
        this.compileCallback2 = compileCallback2;
    }

    public void setCompileCallback3(NvsStreamingContext.CompileCallback3 compileCallback3) {
        this.compileCallback3 = compileCallback3;
    }

    /**
     * Starts compiling the project into outFile on the engine, which tells the set callbacks how it
     * went, on the main thread.
     */
    public void compile(EditProject project, File outFile) {
        compiling = true;
        // With no config set, the hardware encoder is chosen. A config made before
        // setSoftwareEncode changed keeps its old choice.
        boolean softwareEncoder = compileConfig != null && compileConfig.softwareEncode;
        // The callbacks are registered again on each compile, so any set since the last compile
        // take effect.
        streamingContext.setCompileCallback(compileCallback);
        streamingContext.setCompileCallback2(compileCallback2);
        streamingContext.setCompileCallback3(compileCallback3);
        // The end time is the sum of the clip durations: clips of 3000 and 2000 give 5000, and an
        // empty clip list gives 0.
        long duration = 0;
        for (ClipInfo clip : project.getClips()) {
            duration += clip.getDuration();
        }
        streamingContext.compileTimeline(null, 0, duration, outFile.getAbsolutePath(), 0, 0, softwareEncoder ? 1 : 0);
    }

    public void stopEngine() {
        streamingContext.stop();
        compiling = false;
    }

    /**
     * Leaves the engine and the compiling flag as they are; only the callbacks and the config are
     * dropped.
     */
    public void destroy() {
        compileCallback = null;
        compileCallback2 = null;
        compileCallback3 = null;
        compileConfig = null;
        streamingContext.setCompileCallback(null);
        streamingContext.setCompileCallback2(null);
        streamingContext.setCompileCallback3(null);
    }
}
