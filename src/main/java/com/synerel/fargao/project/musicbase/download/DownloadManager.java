/*
 * Declares an empty DownloadManager class with no members.
 */
package com.synerel.fargao.project.musicbase.download;

public class DownloadManager {}
