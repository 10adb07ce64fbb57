/*
 * Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview) class IndexableLayout:
 * a RecyclerView list grouped by letter. Items are grouped by the first letter of the pinyin of
 * getFieldIndexBy() (A-Z, '#' for anything else, last), each group under a title row; the groups
 * of header adapters come first. A letter bar on the right scrolls to a group, with an overlay
 * bubble showing the letter while it is touched.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IndexableLayout extends FrameLayout {

    /** Compare mode that sorts the items of a letter by their full pinyin. */
    private static final int MODE_ALL_LETTERS = 1;

    private static final String INDEX_OTHER = "#";

    private static Object transliterator;

    private static boolean transliteratorTried;

    private final RecyclerView recyclerView;

    private final IndexBar indexBar;

    private final TextView overlay;

    private final RealAdapter realAdapter = new RealAdapter();

    private final List<SimpleHeaderAdapter<?>> headerAdapters = new ArrayList<>();

    private IndexableAdapter<?> adapter;

    /** Indexed rows of the main adapter's items (title rows included). */
    private List<EntityWrapper<?>> contentRows = new ArrayList<>();

    private int compareMode;

    private boolean showOverlay;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No title row sticks to the top while the list scrolls, unlike the library's layout,
        // which floats the current group's title.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(realAdapter);
        addView(recyclerView, new LayoutParams(-1, -1));

        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(dp(24), -1, Gravity.END | Gravity.CENTER_VERTICAL));

        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setVisibility(GONE);
        // The bubble is fixed in the centre of the layout. The library's Material Design overlay
        // is drawn beside the letter bar, at the touched letter.
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Shows the adapter's items; items it already has are indexed now. */
    public void setAdapter(IndexableAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        adapter.layout = this;
        onDataChanged();
    }

    /** Adds a group shown above the lettered groups, after the headers added before it. */
    public void addHeaderAdapter(SimpleHeaderAdapter<?> headerAdapter) {
        headerAdapter.layout = this;
        headerAdapters.add(headerAdapter);
        rebuild();
    }

    /** 1 sorts the items of a letter by their full pinyin; other modes keep the given order. */
    public void setCompareMode(int mode) {
        if (compareMode != mode) {
            compareMode = mode;
            if (adapter != null && !adapter.getItems().isEmpty()) {
                onDataChanged();
            }
        }
    }

    /** Shows the touched letter in a bubble of this color while the letter bar is touched. */
    public void setOverlayStyle_MaterialDesign(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        overlay.setBackground(background);
        showOverlay = true;
    }

    void onHeaderChanged() {
        rebuild();
    }

    /** Indexes the main adapter's items, shows them and tells its callback. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void onDataChanged() {
        if (adapter == null) {
            return;
        }
        // Indexing runs on the caller's thread, so the callback fires before setDatas or
        // setAdapter returns. The library sorts on a background thread and tells the callback
        // later, on the main thread.
        contentRows = (List) index((List<IndexableEntity>) adapter.getItems());
        rebuild();
        ((IndexableAdapter) adapter).dispatchIndexed(new ArrayList<>(contentRows));
    }

    private List<EntityWrapper<IndexableEntity>> index(List<IndexableEntity> items) {
        Map<String, List<EntityWrapper<IndexableEntity>>> groups = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                if (a.equals(b)) {
                    return 0;
                }
                if (INDEX_OTHER.equals(a)) {
                    return 1;
                }
                if (INDEX_OTHER.equals(b)) {
                    return -1;
                }
                return a.compareTo(b);
            }
        });
        for (int i = 0; i < items.size(); i++) {
            IndexableEntity item = items.get(i);
            if (item == null) {
                continue;
            }
            String field = item.getFieldIndexBy();
            String pinyin = toPinyin(field == null ? "" : field);
            item.setFieldPinyinIndexBy(pinyin);
            String letter = indexLetter(pinyin);
            List<EntityWrapper<IndexableEntity>> group = groups.get(letter);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(letter, group);
            }
            group.add(new EntityWrapper<>(EntityWrapper.TYPE_CONTENT, letter, letter, pinyin, item, i));
        }
        List<EntityWrapper<IndexableEntity>> rows = new ArrayList<>();
        for (Map.Entry<String, List<EntityWrapper<IndexableEntity>>> entry : groups.entrySet()) {
            List<EntityWrapper<IndexableEntity>> group = entry.getValue();
            // Only mode 1 sorts a letter's items here. The library's fast mode, which is its
            // default, also orders them by their first character, whereas in this stub mode 0
            // keeps the given order.
            if (compareMode == MODE_ALL_LETTERS) {
                Collections.sort(group, new Comparator<EntityWrapper<IndexableEntity>>() {
                    @Override
                    public int compare(EntityWrapper<IndexableEntity> a, EntityWrapper<IndexableEntity> b) {
                        return a.getPinyin().compareTo(b.getPinyin());
                    }
                });
            }
            String letter = entry.getKey();
            rows.add(new EntityWrapper<IndexableEntity>(EntityWrapper.TYPE_TITLE, letter, letter, null, null, -1));
            rows.addAll(group);
        }
        return rows;
    }

    /** Puts the header groups and the indexed rows into the list and the letter bar. */
    private void rebuild() {
        List<EntityWrapper<?>> rows = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        for (SimpleHeaderAdapter<?> header : headerAdapters) {
            if (header.getIndexTitle() != null) {
                rows.add(new EntityWrapper<>(EntityWrapper.TYPE_TITLE, header.getIndex(), header.getIndexTitle(),
                        null, null, -1));
            }
            if (header.getIndex() != null && !letters.contains(header.getIndex())) {
                letters.add(header.getIndex());
            }
            for (Object item : header.getItems()) {
                rows.add(new EntityWrapper<>(EntityWrapper.TYPE_CONTENT, header.getIndex(), header.getIndexTitle(),
                        null, item, -1));
            }
        }
        for (EntityWrapper<?> row : contentRows) {
            rows.add(row);
            if (row.isTitle() && !letters.contains(row.getIndex())) {
                letters.add(row.getIndex());
            }
        }
        realAdapter.rows = rows;
        realAdapter.notifyDataSetChanged();
        indexBar.setLetters(letters);
    }

    private void scrollToIndex(String letter) {
        List<EntityWrapper<?>> rows = realAdapter.rows;
        for (int i = 0; i < rows.size(); i++) {
            if (letter.equals(rows.get(i).getIndex())) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String indexLetter(String pinyin) {
        if (pinyin.length() > 0) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return INDEX_OTHER;
    }

    /**
     * Lower-case pinyin of the text without spaces ("北京" gives "beijing"), through the
     * platform's ICU Han-Latin transliterator; where that is missing, the text lower-cased.
     */
    static String toPinyin(String text) {
        synchronized (IndexableLayout.class) {
            if (!transliteratorTried) {
                transliteratorTried = true;
                try {
                    // android.icu is present only from API 24. Below that, the fallback leaves Han
                    // characters as they are, so such items fall under '#'. The library uses its
                    // own bundled pinyin converter instead.
                    transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Lower");
                } catch (Throwable e) {
                    transliterator = null;
                }
            }
            String result = text;
            if (transliterator != null) {
                try {
                    result = ((android.icu.text.Transliterator) transliterator).transliterate(text);
                } catch (Throwable e) {
                    result = text;
                }
            }
            return result.toLowerCase().replaceAll("\\s+", "");
        }
    }

    /** The list's adapter: title rows and item rows of the header groups and the letter groups. */
    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<EntityWrapper<?>> rows = new ArrayList<>();

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).getItemType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == EntityWrapper.TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || position >= rows.size()) {
                        return;
                    }
                    EntityWrapper<?> row = rows.get(position);
                    IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                    if (listener != null) {
                        listener.onItemClick(v, row.getOriginalPosition(), position, row.getData());
                    }
                }
            });
            return holder;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntityWrapper<?> row = rows.get(position);
            if (row.isTitle()) {
                adapter.onBindTitleViewHolder(holder, row.getIndexTitle());
            } else {
                ((IndexableAdapter) adapter).onBindContentViewHolder(holder, (IndexableEntity) row.getData());
            }
        }
    }

    /** The letter bar: touching a letter scrolls the list to its group. */
    private class IndexBar extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private List<String> letters = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    context.getResources().getDisplayMetrics()));
        }

        void setLetters(List<String> letters) {
            this.letters = letters;
            setVisibility(letters.isEmpty() ? GONE : VISIBLE);
            invalidate();
        }

        private float rowHeight() {
            float natural = paint.getTextSize() * 1.4f;
            return letters.isEmpty() ? natural : Math.min(natural, getHeight() / (float) letters.size());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float rowHeight = rowHeight();
            float top = (getHeight() - rowHeight * letters.size()) / 2f;
            for (int i = 0; i < letters.size(); i++) {
                float baseline = top + rowHeight * i + rowHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
                canvas.drawText(letters.get(i), getWidth() / 2f, baseline, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    float rowHeight = rowHeight();
                    float top = (getHeight() - rowHeight * letters.size()) / 2f;
                    int i = (int) ((event.getY() - top) / rowHeight);
                    i = Math.max(0, Math.min(letters.size() - 1, i));
                    String letter = letters.get(i);
                    scrollToIndex(letter);
                    if (showOverlay) {
                        overlay.setText(letter);
                        overlay.setVisibility(VISIBLE);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    overlay.setVisibility(GONE);
                    return true;
                default:
                    return true;
            }
        }
    }
}
