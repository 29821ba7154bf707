/*
 * Contract for loading one page of the audio list by page number.
 */
package com.welleFen.sanjaymittalbhajans.service.fragmnet;

public interface AudioService {

    void addAudioList(int pageNo);
}
