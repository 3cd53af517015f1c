// Stand-in for the com.zlylib file selector library, which no registry serves. start() shows a
// real list (an AlertDialog over the external storage, one folder at a time, ".." goes up) of the
// folders and of the files of the allowed types; the choice is handed back as the library does,
// through the fragment's onActivityResult(requestCode, RESULT_OK, data) with the
// chosen paths in the "extra_result_selection" string list. Cancelling hands back RESULT_CANCELED
// with no data. The title colours are kept but not drawn.
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FileSelector {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final Activity activity;
    private final Fragment fragment;
    private int maxCount = 9;
    private String[] fileTypes;
    private int sortType;
    private int requestCode;
    private boolean onlyShowFolder;
    private boolean onlySelectFolder;
    private int titleBg;
    private int titleColor;
    private int titleLiftColor;
    private int titleRightColor;

    private FileSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static FileSelector from(Fragment fragment) {
        return new FileSelector(fragment.getActivity(), fragment);
    }

    public FileSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FileSelector isSingle() {
        this.maxCount = 1;
        return this;
    }

    public FileSelector setFileTypes(String... fileTypes) {
        this.fileTypes = fileTypes;
        return this;
    }

    /**
     * 0 by name, 1 by time (newest first), 2 by size (largest first).
     */
    public FileSelector setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    public FileSelector requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public FileSelector onlyShowFolder() {
        this.onlyShowFolder = true;
        return this;
    }

    public FileSelector onlySelectFolder() {
        this.onlySelectFolder = true;
        return this;
    }

    public FileSelector setTilteBg(int titleBg) {
        this.titleBg = titleBg;
        return this;
    }

    public FileSelector setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public FileSelector setTitleLiftColor(int titleLiftColor) {
        this.titleLiftColor = titleLiftColor;
        return this;
    }

    public FileSelector setTitleRightColor(int titleRightColor) {
        this.titleRightColor = titleRightColor;
        return this;
    }

    public void start() {
        showFolder(Environment.getExternalStorageDirectory());
    }

    private Context context() {
        return activity;
    }

    /**
     * The entries of a folder as the list shows them: folders first (unless only files are
     * wanted), then the files of the allowed types, each group sorted by the sort type.
     */
    public List<File> listEntries(File folder) {
        File[] files = folder.listFiles();
        List<File> folders = new ArrayList<>();
        List<File> plain = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    folders.add(file);
                } else if (!onlyShowFolder && matchesType(file)) {
                    plain.add(file);
                }
            }
        }
        Comparator<File> comparator = comparator();
        Collections.sort(folders, comparator);
        Collections.sort(plain, comparator);
        folders.addAll(plain);
        return folders;
    }

    private boolean matchesType(File file) {
        if (fileTypes == null || fileTypes.length == 0) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String type : fileTypes) {
            if (name.endsWith("." + type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private Comparator<File> comparator() {
        if (sortType == 1) {
            return (a, b) -> Long.compare(b.lastModified(), a.lastModified());
        } else if (sortType == 2) {
            return (a, b) -> Long.compare(b.length(), a.length());
        }
        return (a, b) -> a.getName().compareToIgnoreCase(b.getName());
    }

    private void showFolder(final File folder) {
        final List<File> entries = listEntries(folder);
        final File parent = folder.getParentFile();
        List<String> names = new ArrayList<>();
        if (parent != null) {
            names.add("..");
        }
        for (File file : entries) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context())
                .setTitle(folder.getAbsolutePath())
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int index = parent != null ? which - 1 : which;
                        if (index < 0) {
                            showFolder(parent);
                            return;
                        }
                        File chosen = entries.get(index);
                        if (chosen.isDirectory()) {
                            showFolder(chosen);
                        } else {
                            deliver(Collections.singletonList(chosen.getAbsolutePath()));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(null);
                    }
                });
        if (onlySelectFolder) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deliver(Arrays.asList(folder.getAbsolutePath()));
                }
            });
        }
        builder.show();
    }

    private void deliver(List<String> paths) {
        Intent data = null;
        int resultCode = Activity.RESULT_CANCELED;
        if (paths != null) {
            ArrayList<String> selection = new ArrayList<>(paths.subList(0, Math.min(paths.size(), Math.max(maxCount, 1))));
            data = new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION, selection);
            resultCode = Activity.RESULT_OK;
        }
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
