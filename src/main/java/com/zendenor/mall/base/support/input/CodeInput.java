/*
 * Input reaches the cells by two routes: commitText and deleteSurroundingText on the connection
 * built in onCreateInputConnection, and hardware keys through onKeyDown. Both end in addChar or
 * deleteChar, which keep mCode and mFilledCount in step and call invalidate. onDraw reads the same
 * two fields, so the filled count both picks the next cell to write and the cell drawn in the
 * focus colour. A tap focuses the view so the keyboard attaches to it, and onMeasure sizes it from
 * the cell constants plus padding.
 */
package com.zendenor.mall.base.support.input;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.zendenor.mall.R;

/**
 * Row of CODE_LENGTH underlined cells for a licence plate without its province prefix, e.g.
 * "B12345". Tapping the view opens the keyboard; letters and digits fill the next empty cell in
 * upper case and delete clears the last filled one. When the last cell is filled the listener gets
 * the code and the keyboard closes. Empty cells are null in {@link #getCode()}.
 */
public class CodeInput extends View {

    /**
     * Called with the full code, once every cell is filled by typing.
     */
    public interface codeReadyListener {
        void onCodeReady(Character[] code);
    }

    /**
     * Sets the array size, the loop bounds in setCode and onDraw, the full check in addChar and
     * the measured width together.
     */
    private static final int CODE_LENGTH = 6;
    private static final int CELL_WIDTH_DP = 40;
    private static final int DEFAULT_HEIGHT_DP = 48;
    private static final int TEXT_SIZE_SP = 20;
    private static final int UNDERLINE_WIDTH_DP = 2;
    private static final int CELL_GAP_DP = 6;

    /**
     * Cells below mFilledCount hold characters and the rest are null, so the cells always fill
     * left to right with no gaps.
     */
    private final Character[] mCode = new Character[CODE_LENGTH];
    /**
     * Number of filled cells, which is also the index of the next cell to fill.
     */
    private int mFilledCount;
    private codeReadyListener mCodeReadyListener;

    private final Paint mUnderlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mUnderlineColor = Color.GRAY;
    /**
     * Read from resources in the constructor, as it needs a context.
     */
    private final int mUnderlineFocusColor;

    public CodeInput(Context context) {
        this(context, null);
    }

    public CodeInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both are needed so a tap can give the view focus, which the keyboard opened by
        // showKeyboard needs before it sends text here.
        setFocusable(true);
        setFocusableInTouchMode(true);
        mUnderlineFocusColor = ContextCompat.getColor(context, R.color.primary);
        // onDraw lifts the underline by half this width so the stroke is not cut off at the bottom
        // edge.
        mUnderlinePaint.setStrokeWidth(dp2px(UNDERLINE_WIDTH_DP));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
    }

    public void setCodeReadyListener(codeReadyListener listener) {
        this.mCodeReadyListener = listener;
    }

    /**
     * A copy of the cells, CODE_LENGTH long, with null for every cell not yet filled.
     */
    public Character[] getCode() {
        return mCode.clone();
    }

    /**
     * Replaces the whole code; characters beyond CODE_LENGTH are dropped and the listener is not
     * called.
     */
    public void setCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            mCode[i] = null;
        }
        mFilledCount = 0;
        if (code != null) {
            // Unlike typing, no letter-or-digit filter is applied here; e.g. "b1234567" stores
            // B12345 with mFilledCount 6, and null leaves every cell empty.
            for (int i = 0; i < code.length() && mFilledCount < CODE_LENGTH; i++) {
                mCode[mFilledCount++] = Character.toUpperCase(code.charAt(i));
            }
        }
        invalidate();
    }

    private void addChar(char c) {
        // Ignored input is dropped silently, so a commit of "B-12" adds only B, 1 and 2.
        if (mFilledCount >= CODE_LENGTH || !Character.isLetterOrDigit(c)) {
            return;
        }
        mCode[mFilledCount++] = Character.toUpperCase(c);
        invalidate();
        // True only on the step that fills the last cell, so the listener runs once; deleting and
        // typing again runs it again.
        if (mFilledCount == CODE_LENGTH) {
            hideKeyboard();
            if (mCodeReadyListener != null) {
                mCodeReadyListener.onCodeReady(getCode());
            }
        }
    }

    private void deleteChar() {
        if (mFilledCount == 0) {
            return;
        }
        // Pre-decrement clears the last filled index: with 3 filled, index 2 is cleared and 2
        // remain.
        mCode[--mFilledCount] = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps the gesture coming to this view, so ACTION_UP
        // arrives after ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            showKeyboard();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // Called from onTouchEvent so click listeners set on this view still run on a tap.
        return super.performClick();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the input method this view accepts text, so onCreateInputConnection is used.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Keyboards may ignore the caps flag; addChar upper-cases anyway.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor false there is no real editable; the overrides below route the text into
        // the cells.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                for (int i = 0; i < text.length(); i++) {
                    addChar(text.charAt(i));
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Some keyboards send delete this way instead of as a key event.
                for (int i = 0; i < beforeLength; i++) {
                    // One cell per character before the cursor; afterLength is unused, since the
                    // cursor is always after the last filled cell.
                    deleteChar();
                }
                return true;
            }

            @Override
            public boolean performEditorAction(int editorAction) {
                // Done only closes the keyboard; the listener is not called, so the code may still
                // be incomplete.
                hideKeyboard();
                return true;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checked first because delete carries no unicode character.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteChar();
            return true;
        }
        // getUnicodeChar gives 0 for keys without a character, such as arrows, which fall through
        // to super.
        int unicodeChar = event.getUnicodeChar();
        if (unicodeChar > 0 && Character.isLetterOrDigit((char) unicodeChar)) {
            addChar((char) unicodeChar);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Redraws so the next-cell highlight appears or disappears with focus.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 6 cells of 40dp give 240dp plus padding; resolveSize keeps this within the parent's
        // limits.
        int desiredWidth = getPaddingLeft() + dp2px(CELL_WIDTH_DP) * CODE_LENGTH + getPaddingRight();
        int desiredHeight = getPaddingTop() + dp2px(DEFAULT_HEIGHT_DP) + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (contentWidth <= 0) {
            return;
        }
        // Cells stretch to the real width rather than CELL_WIDTH_DP, e.g. 300px of content gives
        // 50px cells.
        float cellWidth = contentWidth / (float) CODE_LENGTH;
        // Capped at a quarter of a cell so each underline keeps at least three quarters of its
        // cell on narrow views.
        float gap = Math.min(dp2px(CELL_GAP_DP), cellWidth / 4f);
        float underlineY = getHeight() - getPaddingBottom() - mUnderlinePaint.getStrokeWidth() / 2f;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float centerY = (getPaddingTop() + underlineY) / 2f;
        // Ascent is negative, so this centres the glyphs on centerY; e.g. ascent -40 and descent
        // 10 put the baseline 15px below it.
        float baseline = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f;

        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = getPaddingLeft() + i * cellWidth;
            // The cell the next character goes to is underlined in the primary colour while focused.
            mUnderlinePaint.setColor(hasFocus() && i == mFilledCount ? mUnderlineFocusColor : mUnderlineColor);
            canvas.drawLine(left + gap / 2f, underlineY, left + cellWidth - gap / 2f, underlineY, mUnderlinePaint);
            if (mCode[i] != null) {
                canvas.drawText(String.valueOf(mCode[i]), left + cellWidth / 2f, baseline, mTextPaint);
            }
        }
    }

    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }
}
