/*
 * Shows a three-column grid of seasons or movies for one parent id taken from the fragment
 * arguments, and a status message above or below the grid. onCreate picks the list type and starts
 * observing AppLiveData. LiveData delivers only once the fragment is started, which comes after
 * onCreateView has set the binding and adapter. Tapping an item opens a movie or season screen
 * based on that item's type. For season lists, users allowed to add episodes can long-press an
 * item to add one episode or all episodes through API calls, with a progress dialog shown while
 * each call runs.
 */
package unnamed

import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.activities.MovieDetailActivity
import com.norrovex.tube2019.activities.SeasonActivity
import com.norrovex.tube2019.helper.SpaceItemDecoration
import com.norrovex.tube2019.helper.showToast
import com.norrovex.tube2019.helper.safeApi
import com.norrovex.tube2019.model.SeasonModel
import com.norrovex.tube2019.response.isSuccessful
import com.norrovex.tube2019.response.showResponseError
import com.norrovex.tube2019.room.AppLiveData
import unnamed.CollectionLayoutBinding as FragmentCollectionLayoutBinding
import kotlinx.coroutines.launch

class CollectionFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so updateMessage must not run before the view exists.
     */
    lateinit var binding:FragmentCollectionLayoutBinding
    private var seasonAdapter:BindingListAdapter<SeasonModel>? = null
    // 1 = seasons, 2 = movies
    private var seasonType = 1

    /**
     * The cases are checked in order: a network error wins, then loading, then emptiness. For
     * example, status false, isLoading false and zero items shows the "available soon" text. If
     * the adapter is still null, the message is hidden.
     */
    fun updateMessage( status:Boolean){
       if (status){
           binding.message.setText(R.string.network_error)
           binding.message.visibility=View.VISIBLE
       }
       else if (!DetailActivity.isLoading){
          if (seasonAdapter!=null && seasonAdapter!!.itemCount==0){
              binding.message.setText(R.string.video_will_be_available_soon)
              binding.message.visibility=View.VISIBLE
          }
          else {
              binding.message.visibility=View.GONE
          }
       }
       else{
           binding.message.setText(R.string.loading)
           binding.message.visibility=View.VISIBLE
       }
    }
    private fun loadSeasons(parentId:Int){
        val viewModel=ViewModelProviders.of(this)[AppLiveData::class.java]
        // Each emission replaces the whole list and then refreshes the message from
        // DetailActivity's shared static network flag.
        viewModel.getSeasons(parentId, seasonType).observe(this, Observer {
            seasonAdapter?.replaceItems(it)
            val status=DetailActivity.isNetworkError
            updateMessage(status)
        })
    }
    /**
     * Runs in the fragment's lifecycle scope. The dialog is cancelled after both the success and
     * the error branch.
     */
    private fun addAllEpisodes(animeId:Int) = lifecycleScope.launch {
        val loadingDialog = ProgressDialog.show(activity, "Adding new episodes", "Please wait!")
        val model = safeApi {
            App.getInstance().getRetrofitHelper().api.addEpisodes(animeId)
        }
        if (isSuccessful(model)) {
            this@CollectionFragment.showToast("New episodes added!")

        } else {
            showResponseError(model)
        }
        loadingDialog.cancel()
    }
    private fun promptSingleEpisode(animeId:Int){
        val dialog = AddEpisodeDialogFragment.newInstance("Enter Episode Number", "Episode Number")
        dialog.show(activity!!.supportFragmentManager, "episodeDialog")
        // The callback receives the number field and the two checkboxes.
        dialog.setOnConfirm { editText, isTodayCheckBox, notifyCheckBox ->
            lifecycleScope.launch {
                val value = editText.text
                // The blank check rejects an empty field, which isDigitsOnly alone would accept.
                // Text such as "-3" or "1.5" fails the digits test, while "12" passes.
                if (value.isNullOrBlank() || !TextUtils.isDigitsOnly(editText.text)) {
                    this@CollectionFragment.showToast("Invalid episode number!")
                } else {
                    val loadingDialog = ProgressDialog.show(activity, "Adding new episode", "Please wait!")
                    val model = safeApi {
                        val number=editText.text.toString().toInt()
                        // Each checkbox state is sent to the API as a 1 or 0 flag.
                        val isTodayC= if (isTodayCheckBox.isChecked) 1 else 0
                        val notifyC = if (notifyCheckBox.isChecked) 1 else 0
                        App.getInstance().getRetrofitHelper().api.addEpisode(animeId,number,isTodayC,notifyC)
                    }
                    if (isSuccessful(model)) {
                        this@CollectionFragment.showToast("New episode added!")
                    } else {
                        showResponseError(model)
                    }
                    loadingDialog.cancel()
                }
            }
        }
    }
    private fun showAddOptions(animeId:Int){
        // With the dark theme, the sheet is built with the BottomSheet style.
        val builder=if (App.getInstance().getHelper().isDarkTheme()){
            BottomSheetBuilder(activity!!,R.style.BottomSheet)
        }
        else{
            BottomSheetBuilder(activity!!)
        }
        builder.add(0,"Add Single Episode")
        builder.add(1,"Add All Episodes")
        builder.setOnItemClickListener(AdapterView.OnItemClickListener { dialog, itemView, i, item ->
               when(i){
                   0->{
                       promptSingleEpisode(animeId)
                   }
                   1->{
                       addAllEpisodes(animeId)
                   }
               }
        })
        builder.build().show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Only the presence of the "movie" key matters, not its value. Both branches load the
            // same "anime" id, and nothing is loaded when there are no arguments.
            if (it.containsKey("movie")){
                seasonType=2
                loadSeasons(it.getInt("anime"))
            }
            else{
                seasonType=1
                loadSeasons(it.getInt("anime"))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view= inflater.inflate(R.layout.fragment_collection_layout, container, false)
        binding= FragmentCollectionLayoutBinding.bind(view)
        binding.message.visibility= View.GONE
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.spacing)
        val manager=GridLayoutManager(activity,3)
        binding.recyclerView.layoutManager=manager
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(spacingInPixels))
        // second argument is the binding variable id of the item model
        seasonAdapter= BindingListAdapter(R.layout.season_item_layout, 1)
        binding.recyclerView.adapter=seasonAdapter
        // Sets the message before any data arrives, using the same shared flag that the observer
        // reads.
        val status=DetailActivity.isNetworkError
        updateMessage(status)
        seasonAdapter?.setItemClickListener(object : BindingListAdapter.ItemClickListener<SeasonModel>{
            override fun onItemClick(itemView: View, model: SeasonModel?, position: Int) {
                model?.apply {
                    activity?.let {
                        // The item's own type, not seasonType, chooses the screen, and types other
                        // than 1 or 2 do nothing. A null title becomes "", and a null image is
                        // replaced by the text "Season N".
                        if (type==2){
                            startActivity(
                                MovieDetailActivity.createIntent(it,seasonId,title?:"",image?:"Season $seasonNumber")
                            )
                        }
                        else if (type==1){
                            startActivity(
                                SeasonActivity.createIntent(it,seasonId,animeId)
                            )
                        }

                    }

                }
            }

        })
        // Long-press adding is wired only for season lists and only when the current user model
        // allows it. The item's seasonId is passed as the animeId for the API calls, and ids of
        // zero or below are ignored.
        if (seasonType == 1) {
            val model = App.getInstance().getUserModel()
            if (model != null && model.canAddEpisode()) {
                seasonAdapter?.setItemLongClickListener(object : BindingListAdapter.ItemLongClickListener<SeasonModel> {
                    override fun onItemLongClick(itemView: View, model: SeasonModel?, position: Int) {
                        model?.let {
                            if (it.seasonId > 0) {
                                showAddOptions(it.seasonId)
                            }
                        }
                    }
                })
            }
        }
        return view
    }


}
