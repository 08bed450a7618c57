/* Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (library not served): only the members this app calls. */
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T. Each row inflates the layout given to the constructor
 * and is bound by convert(holder, item). Rows get holders of type K, built from the K named in the
 * subclass's type arguments (a nested or inner class with a (View) constructor).
 * <p>
 * Load-more: with a RequestLoadMoreListener set and load-more enabled, a footer row follows the
 * data. When the footer is bound in its default state it turns to "loading" and
 * onLoadMoreRequested() is called; the caller then answers with loadMoreComplete(),
 * loadMoreEnd() or loadMoreFail(). A failed footer retries when clicked.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int LOADING_VIEW = 0x00000222;

    private final int layoutResId;
    private List<T> data;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener requestLoadMoreListener;
    private RecyclerView recyclerView;
    private LoadMoreView loadMoreView;
    private boolean loadMoreEnable;
    private int loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
    private boolean loadMoreEndGone;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return data;
    }

    /** The item at this position, or null when the position has no item (a footer or out of range). */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    /** Takes the list as the adapter's own (no copy) and starts load-more afresh. */
    public void setNewData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /** Copies the items into the adapter's own list, replacing what it held. */
    public void replaceData(Collection<? extends T> items) {
        if (items != data) {
            List<T> copy = new ArrayList<>(items == null ? new ArrayList<T>() : items);
            data.clear();
            data.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    // ---------------------------------------------------------------- load more

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.requestLoadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnable = true;
        this.loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /** Turns load-more off when, after the next layout, every row fits on the screen. */
    public void disableLoadMoreIfNotFullPage() {
        final RecyclerView view = recyclerView;
        if (view == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                if (!(manager instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager linear = (LinearLayoutManager) manager;
                int dataCount = data.size();
                if (dataCount == 0 || (linear.findFirstCompletelyVisibleItemPosition() == 0
                        && linear.findLastCompletelyVisibleItemPosition() >= dataCount - 1)) {
                    setEnableLoadMore(false);
                }
            }
        });
    }

    /** Switching load-more back on starts it afresh (an earlier "no more data" is forgotten). */
    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnable = enable;
        if (enable && oldCount == 0) {
            loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        }
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(data.size());
        } else if (oldCount == 0 && newCount == 1) {
            notifyItemInserted(data.size());
        }
    }

    /** Puts the footer back to its waiting state, so that showing it asks for the next page again. */
    public void notifyLoadMoreToLoading() {
        if (loadMoreStatus == LoadMoreView.STATUS_LOADING) {
            return;
        }
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; with gone true the footer disappears, otherwise it shows the end view. */
    public void loadMoreEnd(boolean gone) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEndGone = gone;
        loadMoreStatus = LoadMoreView.STATUS_END;
        if (oldCount == 1 && getLoadMoreViewCount() == 0) {
            notifyItemRemoved(data.size());
        } else if (oldCount == 1) {
            notifyItemChanged(data.size());
        }
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(data.size());
        }
    }

    /** 1 while a footer row follows the data, else 0 (never for an empty list). */
    private int getLoadMoreViewCount() {
        if (requestLoadMoreListener == null || !loadMoreEnable || data.isEmpty()) {
            return 0;
        }
        if (loadMoreStatus == LoadMoreView.STATUS_END && endGone()) {
            return 0;
        }
        return 1;
    }

    private boolean endGone() {
        return loadMoreEndGone || (loadMoreView != null && loadMoreView.isLoadEndGone());
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= data.size()) {
            return LOADING_VIEW;
        }
        return super.getItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW) {
            // The footer gets a plain holder: K may bind row views the footer does not have.
            BaseViewHolder footer = new BaseViewHolder(createLoadMoreView(parent));
            footer.setAdapter(this);
            return (K) footer;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        K holder = createBaseViewHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.setAdapter(this);
        if (holder.getItemViewType() == LOADING_VIEW) {
            bindLoadMore(holder);
            return;
        }
        if (onItemClickListener != null) {
            bindItemClick(holder);
        }
        convert(holder, getItem(position));
    }

    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
    }

    private View createLoadMoreView(ViewGroup parent) {
        View view;
        if (loadMoreView != null) {
            view = LayoutInflater.from(parent.getContext()).inflate(loadMoreView.getLayoutId(), parent, false);
        } else {
            TextView text = new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER);
            text.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = text;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreStatus == LoadMoreView.STATUS_FAIL) {
                    notifyLoadMoreToLoading();
                }
            }
        });
        return view;
    }

    private void bindLoadMore(BaseViewHolder holder) {
        if (loadMoreStatus == LoadMoreView.STATUS_DEFAULT && requestLoadMoreListener != null) {
            loadMoreStatus = LoadMoreView.STATUS_LOADING;
            requestLoadMoreListener.onLoadMoreRequested();
        }
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(loadMoreStatus);
            loadMoreView.setLoadMoreEndGone(endGone());
            loadMoreView.convert(holder);
        } else if (holder.itemView instanceof TextView) {
            TextView text = (TextView) holder.itemView;
            switch (loadMoreStatus) {
                case LoadMoreView.STATUS_FAIL:
                    text.setText("加载失败，点击重试");
                    break;
                case LoadMoreView.STATUS_END:
                    text.setText("没有更多数据");
                    break;
                default:
                    text.setText("正在加载...");
                    break;
            }
        }
    }

    /** Builds a K for a row view; falls back to a plain BaseViewHolder when K cannot be made. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor;
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseQuickAdapter.class) {
                Type holder = ((ParameterizedType) type).getActualTypeArguments()[1];
                if (holder instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) holder)) {
                    return (Class<?>) holder;
                }
                if (holder instanceof ParameterizedType) {
                    Type raw = ((ParameterizedType) holder).getRawType();
                    if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                        return (Class<?>) raw;
                    }
                }
                return null;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- listener types

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
