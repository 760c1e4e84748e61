/*
 * Lists the transitions of one category as rows, each previewed on the first frame path the
 * activity returns and labelled with its name. Each row wraps its transition in a TransitionItem,
 * whose isSelected flag turns the stroke on or off. select marks only the items of the chosen type
 * and then rebinds all rows. A tap runs select before both callbacks, so listeners already see the
 * new selection. setTransitionType applies the same selection from outside without calling either
 * callback.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.slideshow.databinding.ImagePreviewBinding
import com.app.slideshow.ui.slide_show.ImageSlideShowActivity
import com.app.slideshow.utils.Utils
import com.bumptech.glide.Glide
import extensions.setStrokeVisible
import transition.TransitionInfo

/**
 * The transitions of one category, each shown on the show's first photo with its name. A tap
 * selects it, hands it on as the show's transition and as the current slide's transition.
 */
class GsTransitionAdapter(
    private val activity: ImageSlideShowActivity,
    category: Utils.TransitionCategory,
    private val onSelectTransition: (TransitionItem) -> Unit,
    private val onSelectSlideTransition: (Utils.TransitionType) -> Unit
) : RecyclerView.Adapter<GsTransitionAdapter.Holder>() {

    /**
     * isSelected is mutable so select can flip it in place; the list of items itself never changes
     * after construction.
     */
    class TransitionItem(val transition: TransitionInfo, var isSelected: Boolean = false)

    class Holder(val binding: ImagePreviewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Built once: every TransitionType is looked up, types without info are dropped by mapNotNull,
     * and only those of the given category remain, in enum order.
     */
    private val items = Utils.TransitionType.values()
        .mapNotNull { Utils.getTransitionByType(it) }
        .filter { it.category == category }
        .map { TransitionItem(it) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ImagePreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.transitionNameLabel.text = item.transition.name
        holder.binding.strokeBg.setStrokeVisible(item.isSelected)
        // With no frame paths, no image is loaded into the preview.
        activity.getFramePaths().firstOrNull()?.let {
            Glide.with(holder.binding.root.context).load(it).into(holder.binding.imagePreview)
        }
        holder.binding.root.setOnClickListener {
            select(item.transition)
            onSelectTransition(item)
            // The slide callback runs only when the transition has a type; a null type skips it.
            item.transition.type?.let { type -> onSelectSlideTransition(type) }
        }
    }

    /** Marks the item of this transition (by type) as the selected one. */
    @SuppressLint("NotifyDataSetChanged")
    fun setTransitionType(transition: TransitionInfo) {
        select(transition)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun select(transition: TransitionInfo) {
        // Matching is by type, so an item holding a different TransitionInfo object of the same
        // type is marked too.
        items.forEach { it.isSelected = it.transition.type == transition.type }
        notifyDataSetChanged()
    }
}
