/*
 * Lets a subclass pick an image from the gallery, crop it to a square of at most 720 by 720 with
 * UCrop, and hand the cropped URI to resultCallback. Control runs from launchGallery through
 * galleryLauncher to onImagePicked, then cropImage, then cropLauncher and onCropResult. Both
 * launchers are registered in property initializers, so registration happens while the fragment is
 * being constructed.
 */
package app.avatar

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import util.toFileUri
import com.lanrenor.common.mvvm.ui.BaseFragment
import com.yalantis.ucrop.UCrop
import java.io.File

abstract class AvatarPickerFragment : BaseFragment() {


    /**
     * Must be set before a crop finishes; while it is null, a finished crop is dropped.
     */
    var resultCallback: ((Uri) -> Unit)? = null


    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        ::onImagePicked
    )

    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCropResult)

    private fun cropImage(uri: Uri) {
        val dir = File(requireContext().getExternalFilesDir(null), "Avatar")


        if (!dir.exists()) {
            dir.mkdirs()
        }


        // The crop is saved under the source URI's last path segment, so the same name overwrites
        // an earlier crop.
        val path = dir.absolutePath + File.separator + uri.path?.split(
            "/"
        )?.last()

        val uCrop = UCrop.of(uri, Uri.fromFile(File(path)))
            .withAspectRatio(1.0f, 1.0f)
            .withMaxResultSize(720, 720)

        val intent = uCrop.getIntent(requireContext())

        cropLauncher.launch(intent)
    }

    private fun onImagePicked(uri: Uri?) {


        uri?.let {


            // Falls back to the original URI when toFileUri gives null.
            val ucropResult = uri.let { result ->
                result.toFileUri(requireContext()) ?: result
            }
            cropImage(ucropResult)
        }
    }

    private fun onCropResult(result: ActivityResult) {


        // A cancelled crop or a missing intent invokes nothing.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            UCrop.getOutput(result.data!!)?.let { pathUri ->
                resultCallback?.invoke(pathUri)
            }
        }
    }

    fun launchGallery() {
        galleryLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    companion object

}
