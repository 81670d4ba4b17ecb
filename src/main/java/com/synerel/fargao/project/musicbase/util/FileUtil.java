package com.synerel.fargao.project.musicbase.util;

import android.os.Environment;

import com.synerel.fargao.project.accompaniment.utils.DownloadFileAsync;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
	private String SDPATH;
	
	/**
	 * SDPATH stays null here, and every path built below is prefixed with it.
	 */
	public FileUtil(){
	}

	public String getSDPATH(){
		return SDPATH;
	}

	/**
	 * 外部存储根目录
	 */
	public static String getStorageDirectoryPath(){
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 删除文件, 不是已有的文件时不做任何事
	 */
	public static void deleteFile(String path){
		DownloadFileAsync.deleteFile(path);
	}

	/**
	 * The path argument is ignored. SDPATH is always the external storage root plus "/".
	 */
	public FileUtil(String path){
		//得到当前外部存储设备的目录
		SDPATH = Environment.getExternalStorageDirectory()+"/";
	}
	/**
	 * 在SD卡上创建文件
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public File createSDFile(String fileName) throws IOException {
		File file = new File(SDPATH+fileName);
		file.createNewFile();
		return file;
	}
	/**
	 * 在SD卡上创建目录
	 * @param dirName
	 * @return
	 */
	public File createDir(String dirName){
		File dir = new File(SDPATH + dirName);
		// mkdir creates only the last level and its result is ignored, so parent directories must
		// already exist.
		dir.mkdir();//创建目录
		return dir;
	}
	
	/**
	 * 判断SD卡上的文件夹是否存在
	 */
	public boolean isFileExist(String fileName){
		File file = new File(SDPATH + fileName);
		return file.exists();
	}
	
	/**
	 * 将一个InputStream里面的数据写入到SD卡中
	 */
	public File write2SDFromInput(String path,String fileName,InputStream input){
		// input is read to the end but never closed, so the caller closes it. On IOException the
		// partly written file is deleted and this returns null.
		File file = null;
		OutputStream output = null;
		try{
			createDir(path);
			file = createSDFile(path+fileName);
			output = new FileOutputStream(file);
			byte buffer [] = new byte[4 * 1024];
			int length;
			while((length = input.read(buffer)) != -1){
				output.write(buffer, 0, length);
				output.flush();
			}
		}
		catch(IOException e){
			e.printStackTrace();
			if (file != null) {
				file.delete();
			}
			file = null;
		}
		finally{
			try{
				if (output != null) {
					output.close();
				}
			}
			catch(IOException e){
				e.printStackTrace();
			}
		}
		return file;
	}
}
