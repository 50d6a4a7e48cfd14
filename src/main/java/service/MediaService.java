package service;

/** The short video's media (clips and music files of a work) service. */
public class MediaService {
}
