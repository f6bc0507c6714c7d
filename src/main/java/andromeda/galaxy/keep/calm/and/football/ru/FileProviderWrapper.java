package andromeda.galaxy.keep.calm.and.football.ru;

import android.support.v4.content.FileProvider;

/**
 * Wrapper class for the FileProvider.
 */
public class FileProviderWrapper extends FileProvider {}
