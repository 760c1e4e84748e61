/*
 * Shows the media list of the shared PickMediaViewModel in a grid and passes taps on to the
 * hosting PickMediaActivity. onCreateView gets the view model through the Kodein-injected factory,
 * builds the adapter with a click callback, and sets the number of grid columns from the screen
 * width. Each new media list is wrapped into MediaItem objects and given to the adapter. Both a
 * new list and the view model's countsChanged signal push the current mediaPickedCount to the
 * adapter.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.media.MediaItem
import app.slideshow.adapter.MediaListAdapter
import app.slideshow.databinding.AllMediaBinding
import app.viewmodel.PickMediaViewModel
import com.app.slideshow.ui.pick_media.PickMediaActivity
import com.app.slideshow.utils.Utils
import media.MediaViewModelFactory
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * The picker's media page: the photos under day headers, a tap picks one.
 */
class PhotosFragment : Fragment(), KodeinAware {
    override val kodein by closestKodein()
    private val mMediaViewModelFactory: MediaViewModelFactory by instance()

    private lateinit var binding: AllMediaBinding
    private lateinit var mPickMediaViewModel: PickMediaViewModel
    private lateinit var mMediaListAdapter: MediaListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AllMediaBinding.inflate(inflater, container, false)
        // The activity's view model, so the page and the picked strip share the counts.
        mPickMediaViewModel = ViewModelProvider(requireActivity(), mMediaViewModelFactory)
            .get(PickMediaViewModel::class.java)
        mMediaListAdapter = MediaListAdapter(inflater, mPickMediaViewModel) { item -> onMediaClick(item) }

        // Columns of about 90 dp, as MediaListAdapter sizes its cells; headers span the row.
        val spanCount = (Utils.screenWidth(requireContext()) / (90 * Utils.density(requireContext()))).toInt()
        // For example, a 1080 px wide screen at density 3.0 gives 1080 / (90 * 3.0) = 4 columns.
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Cells of view type 0 take the whole row; every other type takes one column.
                return if (mMediaListAdapter.getItemViewType(position) == 0) spanCount else 1
            }
        }
        binding.allMediaListView.layoutManager = layoutManager
        binding.allMediaListView.adapter = mMediaListAdapter

        // Observing on viewLifecycleOwner ends updates when the view is destroyed, so the adapter
        // is not used after onDestroyView.
        mPickMediaViewModel.getMediaList().observe(viewLifecycleOwner) { mediaList ->
            val items = ArrayList<MediaItem>()
            for (mediaData in mediaList) {
                items.add(MediaItem(mediaData))
            }
            mMediaListAdapter.setItemList(items)
            // Counts are applied again after each new list, so the new items show the picks
            // already made.
            mMediaListAdapter.updateCounts(mPickMediaViewModel.mediaPickedCount)
        }
        mPickMediaViewModel.countsChanged.observe(viewLifecycleOwner) {
            mMediaListAdapter.updateCounts(mPickMediaViewModel.mediaPickedCount)
        }
        return binding.root
    }

    /**
     * A null item is a pick refused at the limit.
     */
    private fun onMediaClick(item: MediaItem?) {
        // Does nothing when the fragment is detached or its host is not a PickMediaActivity.
        val pickMediaActivity = activity as? PickMediaActivity ?: return
        if (item == null) {
            pickMediaActivity.onPickRefused()
            return
        }
        mPickMediaViewModel.addPicked(item.filePath)
        pickMediaActivity.onMediaPicked(item.filePath)
    }
}
