package com.bytedance.adsdk.expression.engine.type;

// The symbols the tokenizer knows: brackets, argument separator, ternary parts and the binary operators
// (higher precedence binds tighter; 0 marks punctuation that is no binary operator).
public enum Operator implements NodeType {
    LEFT_BRACKET("(", 0),
    RIGHT_BRACKET(")", 0),
    SEPARATOR(",", 0),
    QUESTION("?", 0),
    COLON(":", 0),
    GREATER_THAN(">", 1),
    ADD("+", 2),
    SUBTRACT("-", 2),
    MODULO("%", 3);

    private final String symbol;
    private final int precedence;

    Operator(String symbol, int precedence) {
        this.symbol = symbol;
        this.precedence = precedence;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getPrecedence() {
        return precedence;
    }

    public boolean isBinary() {
        return precedence > 0;
    }

    public static Operator fromSymbol(String symbol) {
        for (Operator op : values()) {
            if (op.symbol.equals(symbol)) {
                return op;
            }
        }
        return null;
    }

    // True where the next token starts an operand (so a '-' there is a sign): after any operator but a closing bracket
    public static boolean isOperatorType(NodeType type) {
        return type instanceof Operator && type != RIGHT_BRACKET;
    }
}
