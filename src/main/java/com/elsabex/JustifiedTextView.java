/*
 * Draws multi-line text as full-justified by painting it one character at a time instead of
 * letting TextView draw it. onMeasure sizes the view from a StaticLayout built at the padded
 * width. onDraw walks the lines of the TextView's own layout and widens the gaps between
 * characters so that lines not ending in a newline fill the measured width. Shared fields carry
 * per-draw state: baselineY advances by lineHeight after each line, and the spacing returned for a
 * justified line becomes the starting spacing for the next letter-spaced line. resetState runs at
 * the start of every onDraw so that values from an earlier frame do not shift the text.
 */
package com.elsabex;

import lib.text.builder.util.TextBuilder;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.shared.text.codec.StringDecoder;

/**
 * A TextView that can justify text blocks.
 * This TextView is intended for use in emulating full justification. Text is laid out left justified, then rendered as justified text
 * when onDraw is executed.
 */
public class JustifiedTextView extends TextView {
    /**
     * Y coordinate of the baseline of the line being drawn; onDraw starts it at the text size and
     * adds lineHeight after each line.
     */
    private int baselineY;
    /**
     * Extra gap added after each character. onDraw and drawPrefixedLine store the result of
     * drawJustifiedLine here, so a following letter-spaced line starts from the previous justified
     * line's spacing.
     */
    private float letterSpacing = 0.0f;
    private CharSequence text;
    /**
     * Built only in onMeasure to size the view; onDraw reads getLayout() instead of this field.
     */
    private android.text.StaticLayout layout;
    private int lineCount;
    /**
     * Character offsets of the current line in the body text, with the end offset exclusive as
     * returned by Layout.getLineEnd.
     */
    private int lineStart;
    private int lineEnd;
    /**
     * Offsets of the final line, filled only when the loop reaches the second-to-last line.
     */
    private int lastLineStart;
    private int lastLineEnd;
    /**
     * Measured width of the current line's text, passed to drawJustifiedLine as the width already
     * taken up.
     */
    private float lineWidth;
    private String lineText;
    private String lastLineText;
    /**
     * Target width that justified lines are stretched to, read from getMeasuredWidth at the start
     * of onDraw.
     */
    private int viewWidth;
    private int lineHeight;
    /**
     * Index of the line being drawn; drawPrefixedLine reads it to decide whether to justify.
     */
    private int lineIndex = 0;
    private int nextLineIndex=0;


    // Constructors

    // Constructor used programmatically
    public JustifiedTextView(Context context) {
        super(context);
    }

    // Constructor used by the inflate method
    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Clears the per-draw fields so every onDraw starts at baseline 0 with zero spacing; lineCount
     * and viewWidth are not cleared because onDraw assigns them itself.
     */
    private void resetState() {
        baselineY = 0;
        letterSpacing = 0;
        lineStart = 0;
        lineEnd = 0;
        lastLineStart = 0;
        lastLineEnd = 0;
        lineWidth = 0;
        lineText = "";
        lastLineText = "";
        lineHeight = 0;
        lineIndex = 0;
        nextLineIndex =0;
    }

    
    /**
     * True only when the text is longer than three characters and its first two are spaces;
     * drawJustifiedLine then draws a marker in place of the first three characters.
     */
    private boolean isIndented( String paraInText )
    {
        int index1;
        int index2;
        int len1;
        boolean returnValue;
        
        returnValue = false;
        len1 = paraInText.length();
        if( len1 > 3 )
        {
            index1 = 0;
            index2 = 1;
            if(  paraInText.charAt(index1) == ' ' && paraInText.charAt(index2) == ' ' )
                returnValue = true;
        }

        return( returnValue );
    }

    // draw the first two characters as they are, followed by the remaining text of trailingTextIn.
    // the remaining text is justified unless it ends with a newline or belongs to the last line.
    private void drawPrefixedLine( Canvas canvasIn, String trailingTextIn, float baselineXIn )
    {
        float firstUnicodeWidth;
        float ideoUnicodeWidth;
        float adjustedStartX;

        String unicodeCharacters = "";
        String followingText = "";

        // Text shorter than two characters draws nothing at all, since the two-character prefix
        // cannot be split off.
        if( trailingTextIn == null || trailingTextIn.isEmpty() )
            return;

        if( trailingTextIn.length() < 2 )
            return;

        unicodeCharacters = trailingTextIn.substring( 0, 2 );
        followingText = trailingTextIn.substring( 2 );
        // The prefix is drawn at x 0, with the baselineXIn argument used as the y coordinate.
        canvasIn.drawText( unicodeCharacters,0, baselineXIn, getPaint() );
        firstUnicodeWidth =  StaticLayout.getDesiredWidth( unicodeCharacters.substring( 0,1 ), getPaint());
        ideoUnicodeWidth = StaticLayout.getDesiredWidth( unicodeCharacters.substring( 1,2 ), getPaint());
        // The rest of the line starts right after the prefix, at the summed widths of its two
        // characters, with no extra spacing between them.
        adjustedStartX = ideoUnicodeWidth + firstUnicodeWidth;

        // Same rule as in onDraw: justify only when the text does not end in a newline and this is
        // not the last layout line.
        if( hasNoTrailingNewline( followingText ) && lineIndex != lineCount-1) {
            letterSpacing = drawJustifiedLine(canvasIn, followingText, lineWidth, baselineY, adjustedStartX);
        }
        else {
            drawLetterSpaced( canvasIn, followingText, adjustedStartX );
        }
    }

    /**
     * Returns true when the last character is not a newline; null or empty text returns false, so
     * it falls to the letter-spaced path.
     */
    private boolean hasNoTrailingNewline( String paraInText )
    {
        boolean hasTerminalNewLine = false;
        int index;

        if( paraInText == null || paraInText.length() == 0 )
            return false;

        index = paraInText.length() - 1;
        if( paraInText.charAt( index ) != '\n' )
            hasTerminalNewLine = true;
        return hasTerminalNewLine;
    }

    /**
     * Checks only the first two characters: "3. Apples" matches, "12. Pears" does not because its
     * second character is a digit, and "1." does not because the length must exceed 2.
     */
    private boolean isNumberedItem( String rawTextIn )
    {
        boolean returnValue = false;
        char character1;
        char character2;
        if( rawTextIn == null )
            return( false );

        if( rawTextIn.isEmpty() )
            return( false );
        if( rawTextIn.length() <= 2 )
            return( false );
        
        // handle numbered items.
        // item begins with a number and "."
        character1 = rawTextIn.charAt( 0 );
        character2 = rawTextIn.charAt( 1 );
        if( Character.isDigit( character1 ) && ( character2 == '.' ) )
        {
            returnValue = true;
        }
        
        return( returnValue );
    }

    // draw a line of characters on canvasIn beginning at baselineXIn, separated by letterSpacing.
    // the spacing is reduced first when the line would reach past viewWidth.
    private void drawLetterSpaced( Canvas canvasIn, String rawTextIn, float baselineXIn )
    {
        float charWidth;
        float localBaselineX = baselineXIn;
        String curLetter;


        // A negative spacing carried over from a justified line is clamped to zero before use.
        if( letterSpacing < 0 )
            letterSpacing = 0;


        // The spacing is reduced at most once per line, and the reduced value is kept in the field
        // for later lines.
        letterSpacing = computeLetterSpacing( rawTextIn, localBaselineX, letterSpacing  );

        for (int i = 0; i < rawTextIn.length(); ++i) {
            curLetter = String.valueOf(rawTextIn.charAt(i));
            charWidth = StaticLayout.getDesiredWidth( curLetter, getPaint() );
            canvasIn.drawText( curLetter, localBaselineX, baselineY, getPaint() );
            // Each character advances x by its own measured width plus the shared spacing, so the
            // spacing also follows the last character.
            localBaselineX += ( charWidth + letterSpacing );
        }

    }

    /**
     * Draws one line stretched to viewWidth, starting at localStartXIn on baselineYIn, and returns
     * the per-gap spacing it used.
     */
    private float drawJustifiedLine(Canvas canvasIn, String rawTextIn, float startWidthIn, int baselineYIn, float localStartXIn ) {
        String text;
        boolean isIndent;
        int nonSpaceCharCount = 0;
        float letterSpacing;
        int drawIndex;
        String curLetter;
        float charWidth;
        float firstUnicodeWidth;
        float ideoUnicodeWidth;
        float lineTextWidth;
        float totalSpaceWidth;

        // an indented line gets a marker drawn in place of its first three characters.
        isIndent = isIndented( rawTextIn );
        if( isIndent ) {
            // The indent marker is drawn at the current x, and x then moves on by a measured width
            // before the rest of the text is drawn.
            canvasIn.drawText(StringDecoder.decode( new byte[] {}, 128 ), localStartXIn, baselineYIn, getPaint());
            firstUnicodeWidth = StaticLayout.getDesiredWidth(Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 176 ), getPaint() );
            localStartXIn += firstUnicodeWidth;
            text = rawTextIn.substring( 3 );
        }
        else {
            text = rawTextIn;
        }

        // The gap count is one less than the character count after any indent is removed, and it
        // is fixed before the ideographic prefix below is split off.
        nonSpaceCharCount = text.length() - 1;
        drawIndex = 0;
        // Two leading U+3000 ideographic spaces are drawn together as one string with no added
        // spacing, and the per-character loop starts after them.
        if( text.length() > 2 && text.charAt( 0 )==0x3000 && text.charAt( 1 ) == 0x3000 ) {
            String ideoChars = text.substring( 0, 2 );
            ideoUnicodeWidth = StaticLayout.getDesiredWidth( ideoChars, getPaint() );
            canvasIn.drawText(ideoChars, localStartXIn, baselineYIn, getPaint() );
            localStartXIn += ideoUnicodeWidth;
            drawIndex = 2;
        }

        lineTextWidth = startWidthIn;
        // Worked example: viewWidth 300 and a measured line width of 250 leave 50 pixels; an
        // 11-character text has 10 gaps, so each character is followed by 5 extra pixels.
        totalSpaceWidth = viewWidth - lineTextWidth;
        // spread the remaining width over the gaps between the characters.
        letterSpacing = totalSpaceWidth / nonSpaceCharCount;


        for( int i = drawIndex; i < text.length(); ++i )
        {
            curLetter = String.valueOf(text.charAt(i));
            charWidth = StaticLayout.getDesiredWidth( curLetter, getPaint() );

            canvasIn.drawText( curLetter, localStartXIn, baselineYIn, getPaint() );

            localStartXIn += ( charWidth + letterSpacing );

        }
        
        // The value is returned so callers can store it in the letterSpacing field for the next
        // letter-spaced line.
        return( letterSpacing );
    }

    /**
     * Measures the text as it would be drawn from startWidthIn with letterSpacingIn after every
     * character, then adds the last character's width once more before comparing against
     * viewWidth.
     */
    private float computeLetterSpacing( String rawTextIn, float startWidthIn, float letterSpacingIn ) {
        String curLetter;
        float newSpacing;
        int charCount;
        float finalLetterWidth;
        float totalStringWidth;
        String finalLetter;

        if( rawTextIn == null )
            return( letterSpacingIn );

        if( TextUtils.isEmpty( rawTextIn ) )
            return( letterSpacingIn );

        newSpacing = letterSpacingIn;
        charCount = rawTextIn.length();

        // the width of the final character is added once more before comparing against viewWidth.
        finalLetter = rawTextIn.substring( charCount-1 );
        finalLetterWidth =  StaticLayout.getDesiredWidth( finalLetter, getPaint());
        totalStringWidth = startWidthIn;
        for (int i = 0; i < rawTextIn.length(); ++i) {
            curLetter = String.valueOf(rawTextIn.charAt( i ));
            totalStringWidth += StaticLayout.getDesiredWidth( curLetter, getPaint());
            totalStringWidth += newSpacing;
        }
        totalStringWidth += finalLetterWidth;

        if( totalStringWidth  >= viewWidth  ) {
            // If the text would reach viewWidth, the spacing loses a third, so 6 becomes 4; the
            // check is not repeated, so the shrunk line can still overflow.
            newSpacing -= newSpacing / 3;
        }

        return( newSpacing );

    }

    /**
     * Paints all text here and does not call super.onDraw, so only these drawText calls reach the
     * canvas.
     */
    @Override
    public void onDraw(Canvas canvasIn)
    {
        android.graphics.Paint.FontMetrics fontMetricsObj;
        String bodyString;
        boolean firstLineFormatted = false;

        TextPaint textPaint;
        // Reset must come first because baselineY, letterSpacing and the line offsets are read and
        // updated throughout the drawing below.
        resetState();

        textPaint = getPaint();
        textPaint.setColor( getCurrentTextColor() );
        textPaint.drawableState = getDrawableState();
        String logTag;
        viewWidth = getMeasuredWidth();

        bodyString = getText().toString();
        // With baselineY reset to 0, the first baseline sits one text size below the top of the
        // view.
        baselineY = (int) ( getTextSize() + baselineY );

        logTag = Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 216 );
        StringBuilder builder = new StringBuilder();
        LogUtil.logDebugTagged( logTag,
                TextBuilder.appendDecoded( new byte[] {}, 248, builder, bodyString ) != null
                        ? "" + bodyString.length()
                        : Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 250 ) );

        Layout layout = getLayout();

        // Without a layout nothing is drawn.
        if( layout == null ) {
            return;
        }
        
        fontMetricsObj = textPaint.getFontMetrics();
        // Line height from font metrics, scaled by the layout's spacing: descent minus ascent of
        // 23.4 rounds up to 24, and with multiplier 1.2 and extra 2 this gives 30.8, truncated to
        // 30.
        lineHeight = (int) ( Math.ceil( fontMetricsObj.descent - fontMetricsObj.ascent ) ) ;
        lineHeight = (int) ( layout.getSpacingAdd() + layout.getSpacingMultiplier() * lineHeight );

        lineCount = layout.getLineCount();
        String countMsg = Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 129 ) + lineCount;
        LogUtil.logDebugTagged( StringDecoder.decode( new byte[] {}, 234 ), countMsg );
        if( lineCount == 1 )
        {
            // A single line is drawn as it is, without justification.
            canvasIn.drawText(bodyString, 0, baselineY, getPaint() );
        }
        else if( lineCount > 1 ) {
            // With two lines the last-line branch runs on the very first pass, so this flag lets
            // the numbered-item check apply to the first line there too.
            if( lineCount == 2 ) {
                firstLineFormatted = true;
            }

            // Each pass draws one line, except the pass on the second-to-last line, which draws
            // the final line as well and ends the loop.
            while(lineIndex < lineCount ) {
                nextLineIndex = lineIndex + 1;

                // special handling when the next line is the last one.
                if( nextLineIndex  == (lineCount - 1) ) {
                    LogUtil.logDebugTagged( StringDecoder.decode( new byte[] {}, 230 ), StringDecoder.decode( new byte[] {}, 57 ) );
                    lineStart = layout.getLineStart( lineIndex );
                    lineEnd = layout.getLineEnd( lineIndex );

                    lastLineStart = layout.getLineStart( nextLineIndex );
                    lastLineEnd = layout.getLineEnd( nextLineIndex );

                    String sizeMsg = StringDecoder.decode( new byte[] {}, 118 ) + lineStart + StringDecoder.decode( new byte[] {}, 153 ) + lineEnd;
                    LogUtil.logDebugTagged( StringDecoder.decode( new byte[] {}, 121 ), sizeMsg );
                    sizeMsg = Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 150 ) + lastLineStart
                            + Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 171 ) + lastLineEnd
                            + Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 242 ) + ( lastLineEnd - lastLineStart );
                    LogUtil.logDebugTagged( StringDecoder.decode( new byte[] {}, 140 ), sizeMsg );

                    String sizeTag;
                    // If the final line has fewer than 3 characters, the last character of the previous line moves onto it.
                    if( lastLineEnd - lastLineStart < 3 )
                    {
                        LogUtil.logDebugTagged( StringDecoder.decode( new byte[] {}, 116 ), StringDecoder.decode( new byte[] {}, 227 ) );

                        lineWidth = StaticLayout.getDesiredWidth(bodyString, lineStart, lineEnd-1, getPaint() );
                        lineText = bodyString.substring( lineStart, lineEnd-1 );
                        lastLineText = bodyString.substring( lastLineStart - 1, lastLineEnd );
                        sizeMsg = StringDecoder.decode( new byte[] {}, 161 ) + lastLineText
                                + Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 138 ) + lineText
                                + Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 26 ) + lineWidth;
                        sizeTag = Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 226 );
                    }
                    else {
                        LogUtil.logDebugTagged( StringDecoder.decode( new byte[] {}, 122 ), StringDecoder.decode( new byte[] {}, 37 ) );

                        lineWidth = StaticLayout.getDesiredWidth(bodyString, lineStart, lineEnd, getPaint() );
                        lineText = bodyString.substring( lineStart, lineEnd );
                        lastLineText = bodyString.substring( lastLineStart, lastLineEnd );

                        sizeMsg = StringDecoder.decode( new byte[] {}, 129 ) + lastLineText
                                + StringDecoder.decode( new byte[] {}, 103 ) + lineText
                                + StringDecoder.decode( new byte[] {}, 203 ) + lineWidth;
                        sizeTag = StringDecoder.decode( new byte[] {}, 193 );
                    }
                    LogUtil.logDebugTagged( sizeTag, sizeMsg );

                    // handle numbered items.
                    // item begins with a number and "." this is drawn explicitly. The remaining text will be justified.
                    if( firstLineFormatted && isNumberedItem( lineText ) ) {
                        LogUtil.logDebugTagged( Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 199 ),
                                Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 193 ) );
                        String localStr = StringDecoder.decode( new byte[] {}, 228 ) + lineText
                                + Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 64 ) + lineWidth
                                + StringDecoder.decode( new byte[] {}, 19 ) + baselineY;
                        LogUtil.logDebugTagged( Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 226 ), localStr );
                        drawPrefixedLine( canvasIn, lineText, baselineY );
                    } else {
                        // In this branch the line before the last is always justified, whether or
                        // not it ends in a newline.
                        letterSpacing = drawJustifiedLine( canvasIn, lineText, lineWidth, baselineY, 0 );
                    }
                    baselineY += lineHeight;
                    // The final line is always drawn letter-spaced from x 0, starting from the
                    // spacing left by the line above.
                    drawLetterSpaced( canvasIn, lastLineText, 0 );
                    // Both remaining lines are drawn by now, so the loop stops here instead of
                    // advancing lineIndex.
                    break;
                }
                lineStart = layout.getLineStart( lineIndex );
                lineEnd = layout.getLineEnd( lineIndex );
                // Width includes any trailing space or newline, since it covers the full line
                // range.
                lineWidth = StaticLayout.getDesiredWidth(bodyString, lineStart, lineEnd, getPaint() );

                String sizeMsg = StringDecoder.decode( new byte[] {}, 161 ) + (lineEnd-lineStart)
                        + Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 16 ) + lineStart
                        + StringDecoder.decode( new byte[] {}, 183 ) + lineEnd;
                LogUtil.logDebugTagged( StringDecoder.decode( new byte[] {}, 121 ), sizeMsg );

                lineText = bodyString.substring( lineStart, lineEnd );

                // handle numbered items.
                // item begins with a number and "." The first two characters are drawn as they are, the rest is justified.
                if( lineIndex == 0 && isNumberedItem( lineText ) ) {
                    LogUtil.logDebugTagged( StringDecoder.decode( new byte[] {}, 208 ), StringDecoder.decode( new byte[] {}, 27 ) );
                    String localStr = Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 72 ) + lineText
                            + StringDecoder.decode( new byte[] {}, 140 ) + lineWidth
                            + StringDecoder.decode( new byte[] {}, 75 ) + baselineY;
                    LogUtil.logDebugTagged( Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 132 ), localStr );
                    drawPrefixedLine( canvasIn, lineText, baselineY );
                }
                // justify lines that don't end with a newline; the others are drawn letter-spaced.
                else if (hasNoTrailingNewline( lineText ) && lineIndex != lineCount - 1 ) {
                    letterSpacing = drawJustifiedLine( canvasIn, lineText, lineWidth, baselineY, 0 );
                } else {
                    drawLetterSpaced( canvasIn, lineText, 0 );
                }
                // Baselines advance by the fixed lineHeight, whatever the layout's own line
                // positions are.
                baselineY += lineHeight;


                lineIndex++;

            }
        }


        return;
    }



    /**
     * Delegates to TextView without change.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {

        super.onLayout(changed, left, top, right, bottom);
        return;
    }
    

    /**
     * Measures the height the text needs when wrapped at the padded width from the spec, then
     * resolves width and height against the specs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int result;

        // super runs first, so if building the layout fails below, the dimensions TextView already
        // measured remain in place.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        text = getText();


        // The spec size is used whatever its mode, and padding is removed to get the width the
        // text wraps at.
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        result = specSize;


        // subtract horizontal padding
        result -= getPaddingLeft();
        result -= getPaddingRight();

        int desiredWidth = result;

        int textWidth = desiredWidth;

        // Create a new Layout based on that text width
        if (text != null && text.length() != 0 && textWidth > 0) {
            try {
                // The layout uses the view's paint and line spacing settings, so its height
                // matches how TextView would wrap the text at this width.
                layout = new android.text.StaticLayout(text, getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL,getLineSpacingMultiplier(), getLineSpacingExtra(), true );
            } catch (Exception e) {
                // On failure the message is logged and measurement ends early, leaving TextView's
                // own measured dimensions.
                String msg = StringDecoder.decode( new byte[] {}, 198 ) + e.getMessage();
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt( new byte[] {}, 128 ), msg);
                return;
            }

            // Calculate new desired height based on dimensions of Layout
            int textHeight = layout.getHeight();
            desiredWidth = textWidth;

            desiredWidth += getPaddingLeft();
            desiredWidth += getPaddingRight();

            textHeight += getPaddingTop();
            textHeight += getPaddingBottom();

            // Resolve the desired dimensions with the spec
            int widthResolved = TextView.resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
            int heightResolved = TextView.resolveSizeAndState(textHeight, heightMeasureSpec, 0);
            setMeasuredDimension(widthResolved, heightResolved);
        } else {
            // No text or no room: fall back to the suggested minimum dimensions
            int widthResolved = TextView.resolveSizeAndState(getSuggestedMinimumWidth(), widthMeasureSpec, 0);
            int heightResolved = TextView.resolveSizeAndState(getSuggestedMinimumHeight(), heightMeasureSpec, 0);
            setMeasuredDimension(widthResolved, heightResolved);
        }

        
        return;

    }

}
