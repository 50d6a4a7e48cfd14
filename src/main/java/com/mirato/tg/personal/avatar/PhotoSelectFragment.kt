/*
 * Lets the user pick a photo from the device's media list and frame it in a zoomable preview.
 * onCreateView inflates the layout and sets up a three-column grid, in which tapping a cell loads
 * that image into the PhotoView and records it in selectedUri; it then starts loadPhoto. loadPhoto
 * queries media on the IO dispatcher, then on the main thread fills the grid and previews and
 * selects the first item. saveCurrentPhoto writes the PhotoView's contents to a cache JPEG and
 * passes its Uri to a callback. All coroutines run in viewScope, which onDestroyView cancels and
 * replaces.
 */
package com.mirato.tg.personal.avatar

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextProvider
import com.bumptech.glide.Glide
import com.mirato.tg.personal.listpage.BaseListAdapter
import com.mirato.tg.personal_space.databinding.AvatarPhotoSelectFragmentBinding
import com.mirato.tg.personal_space.databinding.ItemPhotoBinding
import com.vv51.base.util.MediaLoader
import com.vv51.ins.ui.photoview.CircleCropView
import com.vv51.ins.ui.photoview.PhotoView
import com.vv51.mvbox.util.BitmapUtil
import viewutil.ViewBitmapUtil
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.vv51.mvbox.R

class PhotoSelectFragment : Fragment() {
    private lateinit var rootView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var photoView: PhotoView
    private lateinit var adapter: BaseListAdapter
    private lateinit var cropView: CircleCropView

    /**
     * Holds the last previewed Uri: the first loaded item, or the most recently tapped cell. It
     * stays null until a load finishes with items, and an empty result does not clear it.
     */
    var selectedUri: Uri? = null
    private lateinit var binding: AvatarPhotoSelectFragmentBinding
    /**
     * Has no dispatcher of its own, so a launch without one runs on Dispatchers.Default.
     * SupervisorJob keeps one failed child from cancelling its siblings.
     */
    private var viewScope = CoroutineScope(SupervisorJob())

    enum class PhotoSourceType {
        LIBRARY, TAKE_PHOTO
    }

    class PhotoItem2(val uri: Uri)

    /**
     * Runs synchronously on the caller's thread. When displayRect is null, no file is written and
     * the callback receives Uri.EMPTY.
     */
    fun saveCurrentPhoto(callback: ((Uri) -> Unit)) {
        var uri = Uri.EMPTY
        if (photoView.displayRect != null) {
            val bitmap = ViewBitmapUtil.createBitmap(photoView)
            // A millisecond timestamp names each file in the app cache directory.
            val file = File(AppContextProvider.getContext().cacheDir.path + "/" + System.currentTimeMillis() + ".jpeg")
            // use closes the stream even if compress throws. Quality 100 is JPEG's maximum.
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            uri = Uri.fromFile(file)
        }
        callback.invoke(uri)
    }

    fun loadPhoto(photoSourceType: PhotoSourceType) {
        viewScope.launch(Dispatchers.IO) {
            // requireContext throws if the fragment is no longer attached when this IO coroutine
            // runs.
            val photoList = MediaLoader.getMediaList(requireContext())
            val photoItem2List = arrayListOf<PhotoItem2>()
            for (bean in photoList) {
                photoItem2List.add(PhotoItem2(bean.uri))
            }
            // The binding, adapter and RecyclerView are only touched on the main thread.
            withContext(Dispatchers.Main) {
                if (photoItem2List.isNotEmpty()) {
                    binding.emptyView.visibility = View.GONE
                    photoItem2List.first().let {
                        loadPhotoViewImage(photoView, it.uri)
                    }

                    adapter.setItems(photoItem2List)
                    recyclerView.scrollToPosition(0)
                    // Keeps selectedUri in step with the preview, so a save right after loading
                    // refers to the image shown.
                    selectedUri = photoItem2List[0].uri
                } else {
                    binding.emptyView.visibility = View.VISIBLE
                }
            }
        }
    }

    // Reads the image size in the background, then loads it on the main thread scaled to twice the root view size.
    private fun loadPhotoViewImage(photoView: PhotoView, uri: Uri) {
        viewScope.launch {
            // photoView.rootView is the top of the view hierarchy, not this fragment's rootView
            // field. For example, a 1080x1920 root gives a 2160x3840 target.
            val width = photoView.rootView.width * 2
            val height = photoView.rootView.height * 2
            val size = BitmapUtil.getImageDimensions(photoView.context, uri)
            withContext(Dispatchers.Main) {
                val scaledSize = BitmapUtil.getScaledDimensions(size[0], size[1], width, height)
                // If scaling gives an empty array, or the fragment is no longer added, the image
                // falls back to setImageURI without Glide's size override.
                if (scaledSize.isNotEmpty() && isAdded) {
                    Glide.with(photoView.context)
                        .load(uri)
                        .override(scaledSize[0], scaledSize[1])
                        .into(photoView)
                } else {
                    photoView.setImageURI(uri)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.avatar_photo_select_fragment, container, false)
        binding = AvatarPhotoSelectFragmentBinding.bind(rootView)

        photoView = binding.photoView
        photoView.setDisallowInterceptWhenTouch(true)
        cropView = binding.circleCropView
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP)

        // Resets rotation only. Zoom and pan are left as they are.
        binding.resetBtn.setOnClickListener {
            photoView.setRotationTo(0F)
        }

        recyclerView = rootView.findViewById(R.id.rv)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        adapter = BaseListAdapter()

        // Binds each cell: it shows the thumbnail, and a tap previews that photo and makes it the
        // selection.
        val adapterEntry = PhotoAdapter(PhotoItemViewHolder.layoutRes, { data, vh ->
            vh.binding.iv.setImageUri(data.uri)
            vh.binding.iv.setOnClickListener {
                loadPhotoViewImage(photoView, data.uri)
                selectedUri = data.uri
            }
        }, PhotoItem2::class.java, PhotoItemViewHolder::class.java)

        adapter.addBindEntry(adapterEntry)
        recyclerView.adapter = adapter

        loadPhoto(PhotoSourceType.LIBRARY)
        return rootView
    }

    override fun onDestroyView() {
        // Cancelling stops pending loads from touching views that are gone. A new scope is created
        // because a cancelled one cannot launch again, and the fragment may create its view again.
        viewScope.cancel()
        viewScope = CoroutineScope(SupervisorJob())
        super.onDestroyView()
    }

    class PhotoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /**
             * Kept in the companion so the adapter entry can be built before any holder exists.
             */
            val layoutRes: Int = R.layout.item_photo
        }

        val binding = ItemPhotoBinding.bind(itemView)
    }

    /**
     * Only forwards to BindEntry, fixing its types to PhotoItem2 and PhotoItemViewHolder.
     */
    class PhotoAdapter(
        layoutRes: Int,
        binder: (PhotoItem2, PhotoItemViewHolder) -> Unit,
        itemClass: Class<PhotoItem2>,
        holderClass: Class<PhotoItemViewHolder>
    ) : BaseListAdapter.BindEntry<PhotoItem2, PhotoItemViewHolder>(itemClass, holderClass, layoutRes, binder)
}
