/*
 * Holds a context, a file and an output stream as public fields and has no behaviour of its own.
 */
package com.misalia.gamelibrary.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public class CFLogFile {

    public Context myContext;

    public File logFile;
    public FileOutputStream fileOutputStream;


}
