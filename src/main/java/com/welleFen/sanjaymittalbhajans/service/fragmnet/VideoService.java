/*
 * Contract for loading one page of the video list by page number.
 */
package com.welleFen.sanjaymittalbhajans.service.fragmnet;

public interface VideoService {

    void addVideoList(int pageNo);
}
