/*
 * Holds the processors and settings for running a template job: an output size that defaults to
 * 720x1280, a listener and a progress counter. startProcess runs processInBackground on a new
 * thread and returns 0 at once, without waiting for the job. release destroys the image processor
 * and releases the video processor.
 */
package com.vv51.mvbox.vveffects.template;

import android.content.Context;

import com.vv51.mvbox.vveffects.template.video.VideoProcessor;

import java.util.List;

import logging.Logger;

import templatedata.AlbumListAdapter;
import templatedata.DownloadDao;

public class TemplatePropProcessImp {
    private Logger logger = Logger.create(TemplatePropProcessImp.class);
    private Context context;
    private ImageProcessor imageProcessor;
    private VideoProcessor videoProcessor;
    private int saveWidth = 720;
    private int saveHeight = 1280;
    private final Object lock = new Object();
    private TemplatePropContract.AnonymousRelationshipTable listener;
    private int progress = 0;
    public TemplatePropProcessImp(Context context){
        this.context = context;
    }

    private void processInBackground(AlbumListAdapter albumAdapter, DownloadDao downloadDao, List list) {
        // Progress starts again from 0 on each run.
        this.progress = 0;
        albumAdapter.prepare();
        throw null;
    }

    public int startProcess(DownloadDao downloadDao, AlbumListAdapter albumAdapter, List<String> list){
        new Thread(()-> processInBackground(albumAdapter, downloadDao,list)).start();
        // This 0 is returned before the background thread has done any work, so it says nothing
        // about how processing turned out.
        return 0;
    }


    public void release(){
        if(imageProcessor != null){
            imageProcessor.destroy();
            // imageProcessor is nulled, so a second release skips it; videoProcessor keeps its
            // reference and is released again on each call.
            imageProcessor = null;
        }
        if(videoProcessor != null){
            videoProcessor.release();
        }
    }

    public void setListener(TemplatePropContract.AnonymousRelationshipTable listener){
        this.listener = listener;
    }

    /**
     * Takes the width first and then the height; the values are stored with no range check.
     */
    public void setSaveSize(int saveWidth,int saveHieght){
        logger.infoFormat("setSaveSize saveWidth:%dm, saveHeight:%d", saveWidth, saveHieght);
        this.saveHeight = saveHieght;
        this.saveWidth = saveWidth;
    }
}
