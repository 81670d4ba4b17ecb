package com.synerel.fargao.project.accompaniment.model;

/**
 * 一首歌曲
 */
public class Song {
}
