package com.obnonia.bjissue.utils

import android.support.v4.app.DialogFragment

/**
 * The comment input dialog of the share-picture screen: its view holds the edit_comment field
 * and the close button that DrawPhotoActivity listens to.
 */
class InputDialogFragment : DialogFragment()
