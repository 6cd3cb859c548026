/*
 * Holds a flat table of int identifiers that other code reads by name, as in
 * ResourceIds.resource001; the class declares them and does nothing else. Most fields are set
 * inline from a literal, which makes them compile-time constants. The Java compiler copies such a
 * value into every class that reads it, so a changed value here only reaches those callers once
 * they are recompiled. Three fields, resource119, resource396 and resource469, are instead blank
 * finals that the static initializer at the end assigns. Callers read those three from this class
 * at run time, and the first such read initializes the class.
 */
package app.databinding;

/**
 * Resource identifier constants.
 */
public final class ResourceIds {

    /**
     * The constructor is private and empty, and the class is final, so the class can't be
     * instantiated or subclassed. Code can only reach the static fields, by name.
     */
    private ResourceIds() {

    }

    /**
     * Every literal in the table fits in a Java int. The largest, 2131298024 on resource050, is
     * below Integer.MAX_VALUE of 2147483647, and the smallest is 2131296807 on resource481, so no
     * value needs an L suffix or wraps to a negative number. Field order is not numeric order:
     * resource001 holds 2131297155 while resource002 holds 2131296810, so a field's suffix gives
     * no clue to its value or to its neighbours' values.
     */
    public static final int resource001 = 2131297155;
    public static final int resource002 = 2131296810;
    public static final int resource003 = 2131297258;
    public static final int resource004 = 2131297208;
    public static final int resource005 = 2131296991;
    public static final int resource006 = 2131297271;
    public static final int resource007 = 2131296971;
    public static final int resource008 = 2131297353;
    public static final int resource009 = 2131297168;
    public static final int resource010 = 2131297045;
    public static final int resource011 = 2131297127;
    public static final int resource012 = 2131297931;
    public static final int resource013 = 2131297684;
    public static final int resource014 = 2131297241;
    public static final int resource015 = 2131297390;
    public static final int resource016 = 2131296912;
    public static final int resource017 = 2131297414;
    public static final int resource018 = 2131297223;
    public static final int resource019 = 2131296886;
    public static final int resource020 = 2131297288;
    public static final int resource021 = 2131297104;
    public static final int resource022 = 2131297310;
    public static final int resource023 = 2131297115;
    public static final int resource024 = 2131297281;
    public static final int resource025 = 2131297183;
    public static final int resource026 = 2131296897;
    public static final int resource027 = 2131297141;
    public static final int resource028 = 2131296974;
    public static final int resource029 = 2131296940;
    public static final int resource030 = 2131297176;
    public static final int resource031 = 2131296918;
    public static final int resource032 = 2131297369;
    public static final int resource033 = 2131297276;
    public static final int resource034 = 2131297129;
    public static final int resource035 = 2131297228;
    public static final int resource036 = 2131297188;
    public static final int resource037 = 2131296920;
    public static final int resource038 = 2131297014;
    public static final int resource039 = 2131296867;
    public static final int resource040 = 2131297145;
    public static final int resource041 = 2131297087;
    public static final int resource042 = 2131297463;
    public static final int resource043 = 2131296837;
    public static final int resource044 = 2131297395;
    public static final int resource045 = 2131296989;
    public static final int resource046 = 2131296894;
    public static final int resource047 = 2131296856;
    public static final int resource048 = 2131297391;
    public static final int resource049 = 2131297426;
    /**
     * This field holds the largest value in the table, 2131298024. It is an ordinary inline
     * constant like the rest, so callers compile the literal into their own code.
     */
    public static final int resource050 = 2131298024;
    public static final int resource051 = 2131296843;
    public static final int resource052 = 2131297042;
    public static final int resource053 = 2131297437;
    public static final int resource054 = 2131297200;
    public static final int resource055 = 2131297130;
    public static final int resource056 = 2131297237;
    public static final int resource057 = 2131297260;
    public static final int resource058 = 2131297039;
    public static final int resource059 = 2131297246;
    public static final int resource060 = 2131297363;
    public static final int resource061 = 2131297399;
    public static final int resource062 = 2131296937;
    public static final int resource063 = 2131297441;
    public static final int resource064 = 2131297398;
    public static final int resource065 = 2131297103;
    public static final int resource066 = 2131296966;
    public static final int resource067 = 2131296879;
    public static final int resource068 = 2131296928;
    public static final int resource069 = 2131297364;
    public static final int resource070 = 2131297144;
    public static final int resource071 = 2131297450;
    public static final int resource072 = 2131297394;
    public static final int resource073 = 2131296889;
    public static final int resource074 = 2131297938;
    public static final int resource075 = 2131297084;
    public static final int resource076 = 2131297109;
    public static final int resource077 = 2131297424;
    public static final int resource078 = 2131297332;
    public static final int resource079 = 2131297413;
    public static final int resource080 = 2131296840;
    public static final int resource081 = 2131296884;
    public static final int resource082 = 2131296862;
    public static final int resource083 = 2131297452;
    public static final int resource084 = 2131297268;
    public static final int resource085 = 2131297076;
    public static final int resource086 = 2131297194;
    public static final int resource087 = 2131297171;
    /**
     * This field uses a descriptive name instead of the resourceNNN pattern, and the numbering
     * skips 088 and 089 here. It is still a plain inline constant and behaves exactly like its
     * neighbours. Renaming it means updating every caller that refers to it by this name.
     */
    public static final int spillDeferredA = 2131296819;
    /**
     * Another descriptively named inline constant. Its value, 2131296812, sits just above
     * spillDeferredC's 2131296811. Callers must not rely on any arithmetic relation between the
     * two, because nothing in this class ties them together.
     */
    public static final int midAdPos = 2131296812;
    public static final int resource090 = 2131297455;
    public static final int resource091 = 2131297266;
    public static final int resource092 = 2131296901;
    public static final int resource093 = 2131297221;
    public static final int resource094 = 2131297301;
    public static final int resource095 = 2131297290;
    /**
     * The spillDeferred fields are scattered through the table (A, C, D and F appear; B and E do
     * not). Each holds its own independent literal, and nothing groups them beyond the shared name
     * prefix.
     */
    public static final int spillDeferredC = 2131296811;
    public static final int resource097 = 2131297110;
    public static final int resource098 = 2131297682;
    public static final int resource099 = 2131296984;
    public static final int resource100 = 2131297036;
    public static final int resource101 = 2131297175;
    public static final int resource102 = 2131297211;
    public static final int resource103 = 2131296942;
    public static final int resource104 = 2131297433;
    public static final int resource105 = 2131297061;
    public static final int resource106 = 2131297277;
    public static final int resource107 = 2131297257;
    public static final int resource108 = 2131296995;
    public static final int resource109 = 2131296838;
    public static final int resource110 = 2131297382;
    public static final int resource111 = 2131297416;
    public static final int resource112 = 2131297446;
    public static final int resource113 = 2131296992;
    public static final int resource114 = 2131297016;
    public static final int resource115 = 2131297139;
    public static final int resource116 = 2131297106;
    public static final int resource117 = 2131297427;
    public static final int resource118 = 2131296907;
    /**
     * Declared without a value, so this is a blank final that the static initializer must assign
     * exactly once. The compiler rejects the class if that assignment is removed or repeated.
     * Because the field is not a constant expression, it can't serve as a case label in a switch,
     * and callers read its current value from this class instead of compiling in a copy.
     */
    public static final int resource119;
    public static final int resource120 = 2131297146;
    public static final int resource121 = 2131297065;
    /**
     * Descriptively named, but otherwise an inline constant like the resourceNNN fields around it.
     * It is usable anywhere a compile-time constant is required, including switch case labels.
     */
    public static final int Level2 = 2131296827;
    public static final int resource123 = 2131297459;
    public static final int resource124 = 2131297053;
    public static final int resource125 = 2131297214;
    public static final int resource126 = 2131297372;
    public static final int resource127 = 2131297112;
    public static final int resource128 = 2131297379;
    public static final int resource129 = 2131297108;
    public static final int resource130 = 2131297151;
    public static final int resource131 = 2131297090;
    public static final int resource132 = 2131297272;
    public static final int resource133 = 2131297004;
    public static final int resource134 = 2131297054;
    public static final int resource135 = 2131297199;
    public static final int resource136 = 2131297031;
    public static final int resource137 = 2131297239;
    public static final int resource138 = 2131297020;
    public static final int resource139 = 2131297267;
    public static final int resource140 = 2131297344;
    public static final int resource141 = 2131297309;
    public static final int resource142 = 2131296880;
    public static final int resource143 = 2131297117;
    public static final int resource144 = 2131296931;
    public static final int resource145 = 2131297329;
    public static final int resource146 = 2131297057;
    public static final int resource147 = 2131296888;
    public static final int resource148 = 2131297944;
    public static final int resource149 = 2131296909;
    public static final int resource150 = 2131297282;
    public static final int resource151 = 2131296917;
    public static final int resource152 = 2131297940;
    public static final int resource153 = 2131296853;
    public static final int resource154 = 2131297406;
    public static final int resource155 = 2131297052;
    public static final int resource156 = 2131297442;
    public static final int resource157 = 2131296998;
    public static final int resource158 = 2131297097;
    public static final int resource159 = 2131296924;
    public static final int resource160 = 2131297079;
    public static final int resource161 = 2131296987;
    /**
     * Inline constant 2131296818. It differs by one from spillDeferredA's 2131296819, but each
     * value comes only from its own literal, so editing one does not move the other.
     */
    public static final int spillDeferredD = 2131296818;
    public static final int resource163 = 2131297935;
    public static final int resource164 = 2131297400;
    public static final int resource165 = 2131297210;
    public static final int resource166 = 2131297449;
    public static final int resource167 = 2131297181;
    public static final int resource168 = 2131297028;
    public static final int resource169 = 2131297026;
    public static final int resource170 = 2131297069;
    public static final int resource171 = 2131297107;
    public static final int resource172 = 2131297166;
    public static final int resource173 = 2131297367;
    public static final int resource174 = 2131297387;
    public static final int resource175 = 2131297206;
    public static final int resource176 = 2131297683;
    public static final int resource177 = 2131297132;
    public static final int resource178 = 2131297380;
    public static final int resource179 = 2131297312;
    public static final int resource180 = 2131296919;
    public static final int resource181 = 2131297032;
    public static final int resource182 = 2131297205;
    public static final int resource183 = 2131296986;
    public static final int resource184 = 2131297352;
    public static final int resource185 = 2131297279;
    public static final int resource186 = 2131297180;
    public static final int resource187 = 2131296990;
    public static final int resource188 = 2131297174;
    public static final int resource189 = 2131297167;
    public static final int resource190 = 2131297009;
    public static final int resource191 = 2131297451;
    public static final int resource192 = 2131296866;
    public static final int resource193 = 2131297111;
    public static final int resource194 = 2131297375;
    public static final int resource195 = 2131297370;
    public static final int resource196 = 2131297114;
    public static final int resource197 = 2131297092;
    public static final int resource198 = 2131296854;
    public static final int resource199 = 2131297161;
    public static final int resource200 = 2131296859;
    public static final int resource201 = 2131297286;
    public static final int resource202 = 2131296846;
    public static final int resource203 = 2131297160;
    public static final int resource204 = 2131297270;
    public static final int resource205 = 2131297458;
    public static final int resource206 = 2131297170;
    public static final int resource207 = 2131297336;
    public static final int resource208 = 2131296999;
    public static final int resource209 = 2131297368;
    public static final int resource210 = 2131297936;
    public static final int resource211 = 2131297689;
    public static final int resource212 = 2131297022;
    public static final int resource213 = 2131297095;
    public static final int resource214 = 2131296887;
    public static final int resource215 = 2131297334;
    public static final int resource216 = 2131296839;
    public static final int resource217 = 2131296905;
    public static final int resource218 = 2131297231;
    public static final int resource219 = 2131297055;
    public static final int resource220 = 2131297355;
    public static final int resource221 = 2131296996;
    public static final int resource222 = 2131297349;
    public static final int resource223 = 2131296970;
    public static final int resource224 = 2131297384;
    public static final int resource225 = 2131296935;
    public static final int resource226 = 2131297091;
    public static final int resource227 = 2131297193;
    public static final int resource228 = 2131296927;
    public static final int resource229 = 2131296947;
    public static final int resource230 = 2131296979;
    public static final int resource231 = 2131297250;
    public static final int resource232 = 2131296882;
    public static final int resource233 = 2131297421;
    public static final int resource234 = 2131297165;
    public static final int resource235 = 2131296851;
    public static final int resource236 = 2131297005;
    public static final int resource237 = 2131296893;
    public static final int resource238 = 2131297105;
    public static final int resource239 = 2131297150;
    public static final int resource240 = 2131297314;
    public static final int resource241 = 2131297244;
    public static final int resource242 = 2131297404;
    public static final int resource243 = 2131297232;
    public static final int resource244 = 2131297346;
    public static final int resource245 = 2131296815;
    public static final int resource246 = 2131297142;
    public static final int resource247 = 2131296830;
    public static final int resource248 = 2131297371;
    public static final int resource249 = 2131297119;
    public static final int resource250 = 2131296985;
    public static final int resource251 = 2131297378;
    public static final int resource252 = 2131297128;
    public static final int resource253 = 2131297046;
    public static final int resource254 = 2131296850;
    public static final int resource255 = 2131297007;
    public static final int resource256 = 2131297402;
    public static final int resource257 = 2131297243;
    public static final int resource258 = 2131297196;
    public static final int resource259 = 2131297192;
    public static final int resource260 = 2131296904;
    public static final int resource261 = 2131297420;
    public static final int resource262 = 2131297034;
    public static final int resource263 = 2131297040;
    public static final int resource264 = 2131296857;
    public static final int resource265 = 2131297430;
    public static final int resource266 = 2131297274;
    public static final int resource267 = 2131297202;
    public static final int resource268 = 2131297343;
    public static final int resource269 = 2131296994;
    public static final int resource270 = 2131296849;
    public static final int resource271 = 2131297189;
    public static final int resource272 = 2131297086;
    public static final int resource273 = 2131297335;
    public static final int resource274 = 2131297118;
    public static final int resource275 = 2131297185;
    public static final int resource276 = 2131297454;
    public static final int resource277 = 2131297248;
    public static final int resource278 = 2131296900;
    public static final int resource279 = 2131296988;
    public static final int resource280 = 2131296973;
    public static final int resource281 = 2131297218;
    public static final int resource282 = 2131296961;
    public static final int resource283 = 2131296898;
    public static final int resource284 = 2131297098;
    public static final int resource285 = 2131297101;
    public static final int resource286 = 2131296906;
    public static final int resource287 = 2131296832;
    public static final int resource288 = 2131296938;
    public static final int resource289 = 2131297351;
    public static final int resource290 = 2131297385;
    public static final int resource291 = 2131297177;
    public static final int resource292 = 2131297038;
    public static final int resource293 = 2131296908;
    public static final int resource294 = 2131297253;
    /**
     * Descriptively named inline constant. Like the others it is copied into callers at compile
     * time, so changing this literal without recompiling the code that reads it leaves those
     * callers using the old value.
     */
    public static final int extraMaterials = 2131296834;
    public static final int resource296 = 2131297408;
    public static final int resource297 = 2131297135;
    public static final int resource298 = 2131297133;
    public static final int resource299 = 2131297008;
    public static final int resource300 = 2131297220;
    public static final int resource301 = 2131297303;
    public static final int resource302 = 2131297225;
    public static final int resource303 = 2131297195;
    public static final int resource304 = 2131297023;
    public static final int resource305 = 2131297460;
    public static final int resource306 = 2131297265;
    public static final int resource307 = 2131297444;
    public static final int resource308 = 2131297435;
    public static final int resource309 = 2131297933;
    public static final int resource310 = 2131297043;
    public static final int resource311 = 2131297360;
    public static final int resource312 = 2131297147;
    public static final int resource313 = 2131297063;
    public static final int resource314 = 2131297365;
    public static final int resource315 = 2131297462;
    public static final int resource316 = 2131296983;
    public static final int resource317 = 2131297048;
    public static final int resource318 = 2131297071;
    public static final int resource319 = 2131296836;
    public static final int resource320 = 2131297431;
    public static final int resource321 = 2131297143;
    public static final int resource322 = 2131297198;
    public static final int resource323 = 2131297347;
    public static final int resource324 = 2131297154;
    public static final int resource325 = 2131297093;
    public static final int resource326 = 2131297197;
    public static final int resource327 = 2131297461;
    public static final int resource328 = 2131297116;
    public static final int resource329 = 2131297137;
    public static final int resource330 = 2131297422;
    public static final int resource331 = 2131297425;
    public static final int resource332 = 2131297222;
    public static final int resource333 = 2131297389;
    public static final int resource334 = 2131297333;
    public static final int resource335 = 2131297123;
    /**
     * The last of the spillDeferred-prefixed fields in declaration order. It holds 2131296814, an
     * inline constant with the same compile-time behaviour as the rest of the table.
     */
    public static final int spillDeferredF = 2131296814;
    public static final int resource337 = 2131296844;
    public static final int resource338 = 2131297235;
    public static final int resource339 = 2131297256;
    /**
     * Inline constant 2131296820. Like every field here it is public static final, so code
     * anywhere can read it but no code can reassign it.
     */
    public static final int selfLaunchAd = 2131296820;
    public static final int resource341 = 2131297438;
    public static final int resource342 = 2131297157;
    public static final int resource343 = 2131297245;
    public static final int resource344 = 2131297136;
    public static final int resource345 = 2131296858;
    public static final int resource346 = 2131297094;
    public static final int resource347 = 2131297448;
    public static final int resource348 = 2131296944;
    public static final int resource349 = 2131297153;
    public static final int resource350 = 2131297033;
    public static final int resource351 = 2131297285;
    public static final int resource352 = 2131297156;
    public static final int resource353 = 2131297018;
    public static final int resource354 = 2131297456;
    public static final int resource355 = 2131296896;
    public static final int resource356 = 2131296969;
    public static final int resource357 = 2131297393;
    public static final int resource358 = 2131297001;
    public static final int resource359 = 2131297263;
    public static final int resource360 = 2131296932;
    public static final int resource361 = 2131297024;
    public static final int resource362 = 2131296934;
    public static final int resource363 = 2131297010;
    public static final int resource364 = 2131297215;
    public static final int resource365 = 2131297436;
    /**
     * Despite the capitalised name, this is a plain int constant, not a type. References to it are
     * field reads, and the value is inlined into callers at compile time.
     */
    public static final int PackageChecker = 2131296855;
    public static final int resource367 = 2131296903;
    public static final int resource368 = 2131296891;
    public static final int resource369 = 2131296881;
    public static final int resource370 = 2131296890;
    public static final int resource371 = 2131297125;
    public static final int resource372 = 2131297396;
    public static final int resource373 = 2131296923;
    public static final int resource374 = 2131297405;
    public static final int resource375 = 2131297445;
    public static final int resource376 = 2131296902;
    public static final int resource377 = 2131296847;
    public static final int resource378 = 2131297096;
    public static final int resource379 = 2131297350;
    public static final int resource380 = 2131296913;
    public static final int resource381 = 2131296824;
    public static final int resource382 = 2131297932;
    public static final int resource383 = 2131297025;
    public static final int resource384 = 2131297227;
    public static final int resource385 = 2131297238;
    public static final int resource386 = 2131297423;
    public static final int resource387 = 2131296848;
    public static final int resource388 = 2131297373;
    public static final int resource389 = 2131296945;
    public static final int resource390 = 2131296885;
    public static final int resource391 = 2131297254;
    public static final int resource392 = 2131297182;
    public static final int resource393 = 2131297247;
    public static final int resource394 = 2131297191;
    public static final int resource395 = 2131296941;
    /**
     * This is the second blank final in the table. It gets its value in the static initializer
     * rather than here, so the switch-label and run-time-read rules described for resource119
     * apply to it too.
     */
    public static final int resource396;
    public static final int resource397 = 2131296939;
    public static final int resource398 = 2131297164;
    public static final int resource399 = 2131297003;
    public static final int resource400 = 2131296916;
    public static final int resource401 = 2131297100;
    public static final int resource402 = 2131296982;
    public static final int resource403 = 2131297216;
    public static final int resource404 = 2131296829;
    public static final int resource405 = 2131296813;
    public static final int resource406 = 2131297172;
    public static final int resource407 = 2131297299;
    public static final int resource408 = 2131297386;
    public static final int resource409 = 2131297366;
    public static final int resource410 = 2131297443;
    public static final int resource411 = 2131297006;
    public static final int resource412 = 2131297457;
    public static final int resource413 = 2131297178;
    public static final int resource414 = 2131297212;
    public static final int resource415 = 2131297287;
    public static final int resource416 = 2131297158;
    public static final int resource417 = 2131297429;
    public static final int resource418 = 2131296925;
    public static final int resource419 = 2131297067;
    public static final int resource420 = 2131296929;
    public static final int resource421 = 2131297255;
    public static final int resource422 = 2131296910;
    public static final int resource423 = 2131296997;
    public static final int resource424 = 2131296993;
    public static final int resource425 = 2131296915;
    public static final int resource426 = 2131297179;
    public static final int resource427 = 2131297240;
    public static final int resource428 = 2131296899;
    public static final int resource429 = 2131297447;
    public static final int resource430 = 2131297140;
    public static final int resource431 = 2131297439;
    public static final int resource432 = 2131297044;
    public static final int resource433 = 2131297252;
    public static final int resource434 = 2131297126;
    public static final int resource435 = 2131297403;
    public static final int resource436 = 2131297419;
    public static final int resource437 = 2131297173;
    public static final int resource438 = 2131297050;
    public static final int resource439 = 2131297047;
    public static final int resource440 = 2131296835;
    public static final int resource441 = 2131297217;
    public static final int resource442 = 2131297027;
    public static final int resource443 = 2131297428;
    public static final int resource444 = 2131297152;
    public static final int resource445 = 2131297401;
    public static final int resource446 = 2131296823;
    public static final int resource447 = 2131297085;
    public static final int resource448 = 2131297029;
    public static final int resource449 = 2131297376;
    public static final int resource450 = 2131297051;
    public static final int resource451 = 2131297280;
    public static final int resource452 = 2131297262;
    public static final int resource453 = 2131297411;
    public static final int resource454 = 2131297242;
    public static final int resource455 = 2131297019;
    public static final int resource456 = 2131297134;
    public static final int resource457 = 2131297075;
    public static final int resource458 = 2131297407;
    public static final int resource459 = 2131297264;
    public static final int resource460 = 2131297300;
    public static final int resource461 = 2131297121;
    public static final int resource462 = 2131296967;
    public static final int resource463 = 2131296822;
    public static final int resource464 = 2131297273;
    public static final int resource465 = 2131297377;
    public static final int resource466 = 2131297941;
    public static final int resource467 = 2131297685;
    public static final int resource468 = 2131296863;
    /**
     * This is the third blank final. Its value also comes from the static initializer, so code
     * that needs a compile-time constant cannot use this field.
     */
    public static final int resource469;
    public static final int resource470 = 2131297088;
    public static final int resource471 = 2131297081;
    public static final int resource472 = 2131297937;
    public static final int resource473 = 2131296892;
    public static final int resource474 = 2131296895;
    public static final int resource475 = 2131296936;
    public static final int resource476 = 2131297362;
    public static final int resource477 = 2131297453;
    public static final int resource478 = 2131297187;
    public static final int resource479 = 2131297013;
    /**
     * Its suffix breaks the ascending resourceNNN order of the surrounding fields: 479 is followed
     * by 596 and then 480. Declaration position has no effect on any value, since each field takes
     * only its own literal.
     */
    public static final int resource596 = 2131297021;
    public static final int resource480 = 2131297261;
    /**
     * This field holds the smallest value in the table, 2131296807. The table has no guard against
     * two fields sharing a value, so a caller that maps values back to fields has to handle that
     * itself.
     */
    public static final int resource481 = 2131296807;
    public static final int resource482 = 2131297138;
    public static final int resource483 = 2131296828;
    public static final int resource484 = 2131297209;
    public static final int resource485 = 2131297169;
    public static final int resource486 = 2131297415;
    public static final int resource487 = 2131297159;
    public static final int resource488 = 2131296852;
    public static final int resource489 = 2131297432;
    public static final int resource490 = 2131296965;
    public static final int resource491 = 2131297236;
    public static final int resource492 = 2131297233;
    public static final int resource493 = 2131297000;
    public static final int resource494 = 2131296922;
    public static final int resource495 = 2131296926;
    public static final int resource496 = 2131297331;
    public static final int resource497 = 2131297163;
    public static final int resource498 = 2131297361;
    public static final int resource499 = 2131297354;
    public static final int resource500 = 2131297327;
    public static final int resource501 = 2131297328;
    public static final int resource502 = 2131297359;
    public static final int resource503 = 2131297204;
    public static final int resource504 = 2131297230;
    public static final int resource505 = 2131297249;
    public static final int resource506 = 2131296949;
    public static final int resource507 = 2131297037;
    public static final int resource508 = 2131297383;
    public static final int resource509 = 2131297934;
    public static final int resource510 = 2131297313;
    public static final int resource511 = 2131297201;
    public static final int resource512 = 2131296968;
    public static final int resource513 = 2131297203;
    public static final int resource514 = 2131296943;
    public static final int resource515 = 2131297219;
    public static final int resource516 = 2131297278;
    public static final int resource517 = 2131297330;
    public static final int resource518 = 2131297311;
    public static final int resource519 = 2131296809;
    public static final int resource520 = 2131297035;
    public static final int resource521 = 2131297011;
    public static final int resource522 = 2131296865;
    public static final int resource523 = 2131297440;
    public static final int resource524 = 2131296821;
    public static final int resource525 = 2131297315;
    public static final int resource526 = 2131296933;
    public static final int resource527 = 2131297397;
    public static final int resource528 = 2131297942;
    public static final int resource529 = 2131297417;
    public static final int resource530 = 2131296841;
    public static final int resource531 = 2131297015;
    public static final int resource532 = 2131296845;
    public static final int resource533 = 2131297099;
    public static final int resource534 = 2131297374;
    public static final int resource535 = 2131297410;
    public static final int resource536 = 2131297302;
    public static final int resource537 = 2131297283;
    public static final int resource538 = 2131297059;
    public static final int resource539 = 2131297234;
    public static final int resource540 = 2131297226;
    public static final int resource541 = 2131296831;
    public static final int resource542 = 2131297434;
    public static final int resource543 = 2131297162;
    public static final int resource544 = 2131296816;
    public static final int resource545 = 2131297229;
    public static final int resource546 = 2131297131;
    public static final int resource547 = 2131297464;
    public static final int resource548 = 2131297017;
    public static final int resource549 = 2131297284;
    public static final int resource550 = 2131296817;
    public static final int resource551 = 2131297418;
    public static final int resource552 = 2131297190;
    public static final int resource553 = 2131296860;
    public static final int resource554 = 2131297083;
    public static final int resource555 = 2131297049;
    public static final int resource556 = 2131296972;
    public static final int resource557 = 2131296946;
    public static final int resource558 = 2131296883;
    public static final int resource559 = 2131297939;
    public static final int resource560 = 2131297186;
    public static final int resource561 = 2131296921;
    public static final int resource562 = 2131297148;
    public static final int resource563 = 2131297002;
    public static final int resource564 = 2131297149;
    public static final int resource565 = 2131296825;
    public static final int resource566 = 2131297388;
    public static final int resource567 = 2131297120;
    public static final int resource568 = 2131297184;
    public static final int resource569 = 2131297348;
    public static final int resource570 = 2131297304;
    public static final int resource571 = 2131297124;
    public static final int resource572 = 2131296833;
    public static final int resource573 = 2131297012;
    public static final int resource574 = 2131297412;
    public static final int resource575 = 2131297078;
    public static final int resource576 = 2131296861;
    public static final int resource577 = 2131297041;
    public static final int resource578 = 2131297207;
    public static final int resource579 = 2131297073;
    public static final int resource580 = 2131297113;
    public static final int resource581 = 2131296930;
    public static final int resource582 = 2131297102;
    public static final int resource583 = 2131296964;
    public static final int resource584 = 2131297275;
    public static final int resource585 = 2131297122;
    public static final int resource586 = 2131297224;
    public static final int resource587 = 2131297213;
    public static final int resource588 = 2131297409;
    public static final int resource589 = 2131297345;
    public static final int resource590 = 2131297269;
    public static final int resource591 = 2131297089;
    public static final int resource592 = 2131297030;
    public static final int resource593 = 2131297251;
    public static final int resource594 = 2131296911;
    /**
     * This is the last field declared with an inline literal. Fields added after it with a literal
     * are compile-time constants. Fields added without one must be assigned exactly once in the
     * static initializer below, or the class will not compile.
     */
    public static final int resource595 = 2131297392;

    static {
        // The static initializer runs once, when the class is initialized, and from then on the
        // three blank finals keep these values. Code that read one of them earlier, during a
        // circular class initialization, would see the default 0 instead.
        resource119 = 2131297686;
        // The assignment order does not follow the values: resource396 takes 2131297688 while
        // resource469, assigned after it, takes 2131297687. The order of these statements only
        // sets when each field is written, not what value it gets.
        resource396 = 2131297688;
        // The final assignment completes the static initializer. After it, every field in the
        // class has a value, and no code can change any of them.
        resource469 = 2131297687;
    }
}
