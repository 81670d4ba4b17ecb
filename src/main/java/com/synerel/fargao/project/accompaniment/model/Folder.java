package com.synerel.fargao.project.accompaniment.model;

/**
 * 存放音乐的文件夹
 */
public class Folder {
}
