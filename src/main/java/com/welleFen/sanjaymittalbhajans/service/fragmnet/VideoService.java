package com.welleFen.sanjaymittalbhajans.service.fragmnet;

public interface VideoService {

    void addAudioList(int uId);
}
