/*
 * Compiles an expression string into a tree of ExprNode objects once, then evaluates that tree
 * against JSON data. Tokenizing runs the text through a chain of nine parsers built once in the
 * static block. Each parser consumes what it recognizes, adds nodes to a stack and returns the new
 * position, or else hands off to the next parser. Once all the text is consumed, the stacked nodes
 * go to TreeBuilder, the stack is dropped, and later evaluate calls read only the root node.
 */
package com.bytedance.adsdk.function.parser;

import app.codec.Base64DecoderKt;

import com.bytedance.adsdk.core.error.SdkException;
import com.bytedance.adsdk.expression.engine.node.ExprNode;
import com.bytedance.adsdk.expression.engine.parser.ParserChain;
import com.bytedance.adsdk.function.parser.token.parsers.BracketParser;
import com.bytedance.adsdk.function.parser.token.parsers.FunctionCallParser;
import com.bytedance.adsdk.function.parser.token.parsers.KeywordParser;
import com.bytedance.adsdk.expression.engine.parser.handler.NumberParser;
import com.bytedance.adsdk.expression.engine.parser.handler.OperatorParser;
import com.bytedance.adsdk.expression.engine.parser.handler.QuotedStringParser;
import com.bytedance.adsdk.function.parser.token.parsers.SeparatorParser;
import com.bytedance.adsdk.expression.engine.parser.handler.AbstractParser;
import com.bytedance.adsdk.function.parser.token.parsers.VariableParser;
import com.bytedance.adsdk.function.parser.token.parsers.WhitespaceParser;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public class ExpressionParser {
   private static final ParserChain defaultMatcher;
   private final ParserChain matcherChain;
   /**
    * Holds the nodes produced while tokenizing. It is set to null after build, so build can run
    * only once per instance.
    */
   private Deque<ExprNode> pendingStack = new LinkedList<>();
   private String source;
   private ExprNode rootNode;

   private ExpressionParser(String str, ParserChain matcherChain) {
      this.matcherChain = matcherChain;
      this.source = str;

      try {
         // Any failure while building is wrapped in SdkException with the source text, so
         // construction either yields a usable tree or throws.
         this.build();
      } catch (Exception e) {
         throw new SdkException(str, e);
      }
   }

   public static ExpressionParser parse(String expression) {
      return new ExpressionParser(expression, ExpressionParser.defaultMatcher);
   }

   private void build() {
      int length = this.source.length();
      int p = 0;

      while (true) {
         while (p < length) {
            int nextPos = this.matcherChain.parse(this.source, p, this.pendingStack);
            // If the position did not move, no parser in the chain recognized the text at p.
            // Throwing here prevents an endless loop, and the message includes the text before
            // that point.
            if (nextPos != p) {
               p = nextPos;
            } else {
               throw new IllegalArgumentException(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174)).append(this.source.substring(0, nextPos)).toString());
            }
         }

         ArrayList<ExprNode> coll = new ArrayList<>();

         while (true) {
            ExprNode nodeParser = this.pendingStack.pollFirst();
            if (nodeParser == null) {
               // Nodes are polled from the head and each is inserted at index 0, so coll holds
               // them in reverse head-to-tail order. At this point p equals the source length.
               this.rootNode = com.bytedance.adsdk.function.parser.tree.TreeBuilder.build(coll, this.source, p);
               this.pendingStack = null;
               return;
            }

            coll.add(0, nodeParser);
         }
      }
   }

   public <T> T evaluate(JSONObject jsonObject) {
      Map<String, JSONObject> param = new HashMap<>();
      // Puts the single JSON object under one decoded key so it can go through the map-based
      // evaluate.
      param.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87), jsonObject);
      return this.evaluate(param);
   }

   public <T> T evaluate(Map<String, JSONObject> jsonParam) {
      // Unchecked cast: if the caller's T does not match what the root node returns, a
      // ClassCastException occurs at the call site.
      return (T) this.rootNode.evaluate(jsonParam);
   }

   static {
      // The order of this array sets the order in which the chain tries the parsers.
      AbstractParser[] parsers = new AbstractParser[9];
      parsers[0] = new WhitespaceParser();
      parsers[1] = new BracketParser();
      parsers[2] = new KeywordParser();
      parsers[3] = new QuotedStringParser();
      parsers[4] = new VariableParser();
      parsers[5] = new FunctionCallParser();
      parsers[6] = new NumberParser();
      parsers[7] = new SeparatorParser();
      parsers[8] = new OperatorParser();

      // end of the chain: nothing matched, so the position does not advance
      ParserChain parser = new ParserChain() {
         @Override
         public int parse(String source, int position, Deque<ExprNode> stack) {
            return position;
         }
      };

      // link the parsers so that index 0 is tried first
      for (int i = 8; i >= 0; --i) {
         // Each wrapper captures the current tail as next. Building from index 8 down therefore
         // leaves parsers[0] at the head, and earlier parsers get the first chance to claim text
         // at a position.
         AbstractParser nodeParser = parsers[i];
         final ParserChain next = parser;

         parser = new ParserChain() {
            @Override
            public int parse(String source, int position, Deque<ExprNode> stack) {
               return nodeParser.parse(source, position, stack, next);
            }
         };
      }

      defaultMatcher = parser;
   }
}
