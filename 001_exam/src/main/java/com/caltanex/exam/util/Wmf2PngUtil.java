/*
 * Converts Windows metafile pictures to PNG in two file-based steps with Batik: wmfToSvg writes an
 * SVG file from a WMF stream, and svgToPng renders an SVG file to a PNG file. The SVG written by
 * the first step is what the second one reads.
 */
package com.caltanex.exam.util;

import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.PNGTranscoder;
import org.apache.batik.transcoder.wmf.tosvg.WMFTranscoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * WMF to SVG to PNG (Batik) for pictures pasted into the question editor.
 */
public class Wmf2PngUtil {

    private Wmf2PngUtil() {
    }

    public static void wmfToSvg(InputStream wmf, String svgPath) throws Exception {
        // Try-with-resources closes only the writer; the wmf stream stays open and is the caller's
        // to close.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(svgPath), StandardCharsets.UTF_8)) {
            new WMFTranscoder().transcode(new TranscoderInput(wmf), new TranscoderOutput(out));
        }
    }

    public static void svgToPng(File svg, String pngPath) throws Exception {
        try (OutputStream out = new FileOutputStream(pngPath)) {
            // The SVG is passed by its file URI so that Batik loads it as a document location.
            new PNGTranscoder().transcode(new TranscoderInput(svg.toURI().toString()), new TranscoderOutput(out));
        }
    }
}
