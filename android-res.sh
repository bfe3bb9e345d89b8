#!/usr/bin/env bash
# Android resource step for a plain-Maven build (no Gradle, no SDK). Runs in generate-sources, after
# maven-dependency-plugin copied the AARs to target/aars/ (runtime) and target/aars-test/ (test scope).
#  1. unzips every AAR to target/aar/<name>/; its classes.jar (+ libs/*.jar) goes into target/classes
#     (test-scope AARs: into target/test-classes), which javac and surefire already have on the classpath
#  2. patches AAR res that only aapt2 accepts, so that Debian's aapt (v1) takes it
#  3. aapt: R.java for the app package, R.txt, and the binary resource APK target/resources.ap_ that
#     Robolectric loads (src/test/resources/com/android/tools/test_config.properties); then an R.java for
#     every library package: the symbols of the library's R.txt (in its AAR) with the app's values
#  4. a hand-written src/main/java/<pkg>/R$<type>.java wins over the generated nested class R.<type>:
#     its ids are pinned with <public> so they match the resource table, and the nested class is dropped
# usage: android-res.sh <basedir> <build-dir>      needs: aapt, android-framework-res, perl, unzip or jar
set -euo pipefail
BASE=$1; T=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/aapt
PUB=$T/generated-res/public
rm -rf "$GEN" "$T/aar" "$T/aar-test" "$PUB"
mkdir -p "$GEN" "$T/aar" "$T/aar-test" "$T/classes" "$T/test-classes"

extract() { # zip dest
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

res_args=(-S "$BASE/src/main/res")
libs=()   # "<package> <R.txt>" of each AAR that has resource symbols
for a in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  mkdir -p "$d" && extract "$a" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then extract "$j" "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs re-declared in a styleable
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    # forward references to ids ("@id/x" before x is declared) -> "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then libs+=("$pkg $d/R.txt"); fi
done
for a in "$T"/aars-test/*.aar; do
  [ -f "$a" ] || continue
  d=$T/aar-test/$(basename "$a" .aar)
  mkdir -p "$d" && extract "$a" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then extract "$j" "$T/test-classes"; fi
  done
done

aapt_base=(aapt package -f --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FW")

# hand-written R$<type>.java files
mapfile -t handwritten < <(find "$BASE/src/main/java" -name 'R$*.java' | sort)
if [ ${#handwritten[@]} -gt 0 ]; then
  probe=$T/aapt-probe; rm -rf "$probe"; mkdir -p "$probe"
  "${aapt_base[@]}" -m "${res_args[@]}" -J "$probe" >/dev/null   # which names exist at all
  probe_r=$(find "$probe" -name R.java | head -n1)
  mkdir -p "$PUB/values"
  {
    echo '<resources>'
    for f in "${handwritten[@]}"; do
      type=${f##*/R\$}; type=${type%.java}
      known=$(sed -n "/public static final class $type {/,/^    }/s/.* int \([A-Za-z0-9_]*\)=.*/\1/p" "$probe_r")
      sed -n 's/.*public static final int \([A-Za-z0-9_]*\) *= *\(0x[0-9a-fA-F]*\) *;.*/\1 \2/p' "$f" |
      while read -r name id; do
        if grep -qx "$name" <<<"$known"; then
          echo "  <public type=\"$type\" name=\"$name\" id=\"$id\"/>"
        else
          echo "android-res.sh: $type/$name (${f##*/}) is no resource here: not pinned" >&2
        fi
      done
    done
    echo '</resources>'
  } > "$PUB/values/public.xml"
  res_args=("${res_args[0]}" "${res_args[1]}" -S "$PUB" "${res_args[@]:2}")
fi

# R.java of the app package + R.txt of all symbols; resource APK (with the assets) for Robolectric
assets=(); if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi
"${aapt_base[@]}" -m "${res_args[@]}" "${assets[@]}" -J "$GEN" --extra-packages com.obdenia --output-text-symbols "$T" -F "$T/resources.ap_"
# library R classes (aapt's --extra-packages would also work, but writes every symbol into every
# package: 40 x 2 MB of R.java, +6 s aapt and +15 s javac)
for l in "${libs[@]}"; do
  read -r pkg rtxt <<<"$l"
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" -f "$BASE/r-from-symbols.awk" "$T/R.txt" "$rtxt" > "$GEN/${pkg//.//}/R.java"
done

for f in "${handwritten[@]}"; do
  rel=${f#"$BASE/src/main/java/"}; type=${rel##*/R\$}; type=${type%.java}
  r=$GEN/$(dirname "$rel")/R.java
  if [ -f "$r" ]; then   # else javac: "duplicate class: <pkg>.R.<type>"
    perl -0pi -e "s/\n    public static final class \Q$type\E \{.*?\n    \}//s" "$r"
    echo "android-res.sh: $rel replaces nested class $type of the generated $(dirname "$rel")/R.java"
  fi
done
