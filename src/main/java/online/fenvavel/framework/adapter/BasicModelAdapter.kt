/*
 * RecyclerView adapter base that keeps its own model list and, when enableEmptyView is on and the
 * list is empty, shows one placeholder row inflated from emptyLayoutResId. Subclasses supply row
 * views, holders and binding, and the adapter keeps placeholder positions away from the binding
 * step. When attached through setupWithRecyclerView to a GridLayoutManager, it remembers the
 * grid's span count and drops it to 1 while the placeholder shows. The item setter, appendItems
 * and clear each change the list and then issue matching notify calls, keeping the RecyclerView in
 * step.
 */
package online.fenvavel.framework.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import online.fenvavel.framework.R
import online.fenvavel.framework.model.BasicModel
import online.fenvavel.framework.view.BasicItemViewHolder

abstract class BasicModelAdapter<T : BasicModel, VH : BasicItemViewHolder>
@JvmOverloads constructor(val mContext: Context, private val enableEmptyView: Boolean = true) : RecyclerView.Adapter<VH>() {
    protected lateinit var recyclerView: RecyclerView

    var item: List<T>
        @JvmName("items") get() = itemList
        @JvmName("items") set(items) {
            // Uses itemCount, not realCount, so a showing placeholder counts as one row and is
            // removed too: three models give 3, an empty list with the placeholder gives 1.
            val oldSize = itemCount
            if (oldSize > 0) {
                itemList.clear()
                notifyItemRangeRemoved(0, oldSize)
            }
            // An empty list keeps the single-column span for the placeholder, which takes the
            // place of the removed rows.
            if (items.size == 0) {
                gridLayoutManager?.spanCount = 1
                if (enableEmptyView) notifyItemInserted(0)
                return
            }
            // Restores the span count captured in setupWithRecyclerView; does nothing when no grid
            // was captured.
            gridLayoutManager?.spanCount = defaultSpanCount
            itemList.addAll(items)
            notifyItemRangeInserted(0, itemList.size)
        }

    /**
     * The adapter's own list, so changes made through it must be followed by a notify call.
     */
    fun getItem(): MutableList<T> = itemList

    fun setItem(items: List<T>) {
        item = items
    }

    /**
     * real model list size
     */
    val realCount: Int
        get() = itemList.size


    @LayoutRes
    protected var emptyLayoutResId = R.layout.view_empty_view

    private var gridLayoutManager: GridLayoutManager? = null
    private var defaultSpanCount = 1
    /**
     * Backing store for item, getItem and realCount; itemCount differs from its size only while
     * the placeholder shows.
     */
    private val itemList = ArrayList<T>()

    protected val inflater: LayoutInflater
        get() = LayoutInflater.from(mContext)

    /**
     * Attach through this rather than setting the adapter directly, or gridLayoutManager stays
     * null, the span is never switched and recyclerView stays uninitialized for subclasses.
     */
    open fun setupWithRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager is GridLayoutManager) {
            gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        }
        gridLayoutManager?.also {
            defaultSpanCount = it.spanCount
            if (enableEmptyView && realCount == 0) {
                it.spanCount = 1
            }
        }
        recyclerView.adapter = this
        this.recyclerView = recyclerView
    }

    abstract fun onCreateItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View

    abstract fun onCreateViewHolder(itemView: View, viewType: Int): VH

    abstract fun onViewHolderBind(holder: VH, position: Int)

    private var onItemClickListener: BasicItemViewHolder.OnItemClickListener? = null

    /**
     * Given to each row holder as it is created, so set it before the rows are shown.
     */
    fun setOnItemClickListener(listener: BasicItemViewHolder.OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun appendItems(items: List<T>?) {
        // A null or empty list changes nothing, so a showing placeholder stays.
        if (items?.isNotEmpty() == true) {
            var oldRealSize = realCount
            val addSize = items.size
            itemList.addAll(items)
            // The first rows replace the placeholder, and the grid gets back its span count.
            if (enableEmptyView && oldRealSize == 0) {
                gridLayoutManager?.spanCount = defaultSpanCount
                notifyItemRemoved(0)
            }
            // Example: with 2 models, appending 3 inserts rows 2 to 4; from empty, the placeholder
            // at row 0 is removed and rows 0 to 2 are inserted.
            notifyItemRangeInserted(oldRealSize, addSize)
        }
    }

    fun clear() {
        val oldSize = realCount
        itemList.clear()
        // When the list was already empty this is a zero-length removal and the placeholder is
        // left as it is.
        notifyItemRangeRemoved(0, oldSize)
        // The placeholder takes the place of the removed rows, in a single column.
        if (enableEmptyView && oldSize > 0) {
            gridLayoutManager?.spanCount = 1
            notifyItemInserted(0)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (enableEmptyView && realCount == 0) {
            // While the placeholder shows, every position reports this type; otherwise the
            // RecyclerView default type 0 is used, so subclasses needing more types override this.
            return VIEW_TYPE_EMPTY
        }
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        if (enableEmptyView && realCount == 0) {
            return 1
        }
        return realCount
    }

    override fun getItemId(position: Int): Long {
        // Every row reports -1, the value of RecyclerView.NO_ID.
        return (-1).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        var view: View? = null
        if (enableEmptyView && viewType == VIEW_TYPE_EMPTY) {
            view = inflater.inflate(emptyLayoutResId, parent, false)
        }
        view = view ?: onCreateItemView(inflater, parent, viewType)
        // The placeholder still gets its holder from the subclass, which must accept
        // VIEW_TYPE_EMPTY; only real rows receive the click listener.
        val vh = onCreateViewHolder(view!!, viewType)
        if (viewType != VIEW_TYPE_EMPTY) {
            vh.setOnItemClickListener(this.onItemClickListener)
        }
        return vh
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The placeholder is never passed to onViewHolderBind, so subclasses only see positions
        // inside the model list.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            return
        }
        onViewHolderBind(holder, position)
    }

    companion object {
        const val VIEW_TYPE_EMPTY = -0x100
    }
}
