/*
 * Shows a horizontal list of transitions for one category and passes the user's choices to the
 * hosting slideshow activity. The host is captured in onCreate, where the adapter is built with
 * two callbacks. onCreateView then attaches that adapter and marks the activity's current
 * transition, so it relies on onCreate having run first.
 */
package app.slideshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.GsTransitionAdapter
import app.slideshow.databinding.GsTransitionBinding
import com.app.slideshow.ui.slide_show.ImageSlideShowActivity
import com.app.slideshow.utils.Utils

class SlideShowFragment() : Fragment() {

    // The category is kept in the arguments, so a fragment the system recreates keeps it.
    constructor(transitionCategory: Utils.TransitionCategory) : this() {
        arguments = Bundle().apply { putSerializable("typeTransition", transitionCategory) }
    }

    /**
     * Read from the arguments on each access; this throws if the no-argument constructor was used
     * and no arguments were set.
     */
    private val transitionCategory: Utils.TransitionCategory
        get() = requireArguments().getSerializable("typeTransition") as Utils.TransitionCategory

    lateinit var adapter: GsTransitionAdapter
    private var activity: ImageSlideShowActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the fragment sits in any other activity.
        activity = getActivity() as ImageSlideShowActivity
        adapter = GsTransitionAdapter(
            activity!!,
            transitionCategory,
            {
                // The first callback stores the chosen transition and then applies it.
                activity!!.setGsTransition(it.transition)
                activity!!.applyTransition(it.transition)
            },
            {
                activity!!.updateSlideTransition(it)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val binding = GsTransitionBinding.inflate(activity!!.layoutInflater)
        binding.gsTransitionListView.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        // Highlights the transition the activity already has set.
        adapter.setTransitionType(activity!!.getGsTransition())

        return binding.root
    }

}
